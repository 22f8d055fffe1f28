/*
 * A single annotated object that answers dispatched reset-password deep links by passing them
 * straight to the inherited handleResetPassword.
 */
package com.brasanor.deeplink.handler.resetpassword

import android.content.Context
import app.resetpassword.DeepLinkArgs
import com.brasanor.deeplink.BasicDeepLink

@BasicDeepLink
object ResetPasswordIntentHandler : ResetPasswordDeepLinkHandler() {
    override fun handleDeepLink(context: Context, deepLinkArgs: DeepLinkArgs) = handleResetPassword(context, deepLinkArgs)
}
