/*
 * Implemented by the activity hosting the code steps. Both step fragments reach it by casting
 * their activity and do nothing when the cast fails.
 */
package mz.otpnavigation

import com.brasanor.mlapp.account.otp.models.OtpValidationModel

/** The host of the one-time-code steps: it shows the validation step, ends with the identified id, or cancels. */
interface OtpNavigator {
    fun showOtpValidation(otpValidationModel: OtpValidationModel)
    fun onOtpIdentified(identificationId: String)
    /** True when the host went back a step itself; false leaves back to the caller. */
    fun handleBackPressed(): Boolean
    fun onCancel()
}
