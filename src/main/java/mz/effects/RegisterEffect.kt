/*
 * Lists the one-off results the register screen reacts to: idle and processing, social login,
 * one-time password, navigation and error outcomes. The object cases are singletons compared by
 * identity. The data classes carry the error, social account, channel, network or payload the
 * screen needs.
 */
package mz.effects

import com.brasanor.mlapp.account.otp.models.OtpChannelModel
import com.brasanor.user.data.SocialInfo
import mz.actions.ValidateError
import mz.payload.ErrorPayload

/** What the register screen shows once, for an action. */
sealed class RegisterEffect {
    object Idle : RegisterEffect()
    object Processing : RegisterEffect()
    object Cancelled : RegisterEffect()
    object Dismissed : RegisterEffect()
    object Unhandled : RegisterEffect()
    data class ValidationFailed(val error: ValidateError) : RegisterEffect()
    data class SocialSignedIn(val socialInfo: SocialInfo) : RegisterEffect()
    object LoginSuccess : RegisterEffect()
    data class OtpRequired(val otpChannel: OtpChannelModel) : RegisterEffect()
    data class ErrorReceived(val payload: ErrorPayload) : RegisterEffect()
    object NavigateToScreen : RegisterEffect()
    data class SocialLoginFailed(val origin: SocialInfo.SocialNetwork) : RegisterEffect()
    object NetworkError : RegisterEffect()
    object GenericError : RegisterEffect()
}
