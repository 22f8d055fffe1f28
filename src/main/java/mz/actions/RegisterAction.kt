/*
 * Models the register screen's inputs as a sealed class, so a when over RegisterAction can cover
 * every case without an else branch, and lists the form's validation errors.
 */
package mz.actions

/** What the customer does on the register screen. */
sealed class RegisterAction {
    /**
     * Every field is a raw string as typed, so any parsing or checking is left to the code that
     * handles the action.
     */
    data class Submit(
        val cpf: String,
        val name: String,
        val email: String,
        val birthDate: String,
        val password: String,
        val confirmPassword: String,
        val cellPhone: String,
        val acceptedPrivacyOptin: Boolean
    ) : RegisterAction()

    object FacebookLogin : RegisterAction()
    object GoogleLogin : RegisterAction()
    data class PrivacyOptinChanged(val checked: Boolean) : RegisterAction()
    object PrivacyPolicyClick : RegisterAction()

    /** The one-time-code screen identified the customer. */
    data class IdentificationResult(val identificationId: String) : RegisterAction()
}

/** What is wrong with the register form, first field first. */
enum class ValidateError {
    CpfEmpty, CpfInvalid, NameEmpty, NameIncorrect, EmailEmpty, EmailInvalid, BirthEmpty, BirthMinimum, BirthMaximum,
    BirthIncorrect, PasswordEmpty, PasswordInvalid, ConfirmPasswordEmpty, PasswordMismatch, PhoneEmpty, PhoneIncorrect,
    PrivacyNotAccepted
}
