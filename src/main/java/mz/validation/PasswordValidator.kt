package mz.validation

/** The app's password rule (legacy PasswordValidator), as the other version's screens ask it. */
class PasswordValidator {
    fun isValid(password: String): Boolean = com.brasanor.mlapp.legacy.util.validators.PasswordValidator().validate(password)
}
