/*
 * Declares the base reset-password deep-link handler. Its handleResetPassword passes the context
 * and parsed arguments to a DeepLinkHandlerDelegate that is created once for each handler
 * instance.
 */
package com.brasanor.deeplink.handler.resetpassword

import android.content.Context
import app.resetpassword.DeepLinkArgs
import app.resetpassword.DeepLinkHandlerDelegate
import com.airbnb.deeplinkdispatch.handler.DeepLinkHandler

abstract class ResetPasswordDeepLinkHandler : DeepLinkHandler<DeepLinkArgs> {
    private val delegate: DeepLinkHandlerDelegate = DeepLinkHandlerDelegate()

    open fun handleResetPassword(context: Context, args: DeepLinkArgs) {
        delegate.handle(context, args)
    }
}
