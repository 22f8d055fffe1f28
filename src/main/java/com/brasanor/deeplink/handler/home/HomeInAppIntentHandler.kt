/*
 * Forwards home deep-link args to the inherited dispatch with isInAppDeeplink set to true;
 * HomeIntentHandler does the same but passes false.
 */
package com.brasanor.deeplink.handler.home

import android.content.Context
import com.brasanor.deeplink.BasicDeepLink
import mz.homedeeplink.HomeDeepLinkArgs

@BasicDeepLink
object HomeInAppIntentHandler : HomeDeepLinkHandler() {

    override fun handleDeepLink(context: Context, deepLinkArgs: HomeDeepLinkArgs) {
        dispatch(context, deepLinkArgs, true)
    }
}
