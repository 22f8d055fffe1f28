/*
 * Sealed base for the two home deep-link handlers; each handler object keeps its own
 * HomeDeepLinkDispatcher and differs only in the in-app flag it passes.
 */
package com.brasanor.deeplink.handler.home

import android.content.Context
import com.airbnb.deeplinkdispatch.handler.DeepLinkHandler
import mz.homedeeplink.HomeDeepLinkArgs
import mz.homedeeplink.HomeDeepLinkDispatcher

sealed class HomeDeepLinkHandler : DeepLinkHandler<HomeDeepLinkArgs> {

    private val dispatcher = HomeDeepLinkDispatcher()

    open fun dispatch(context: Context, args: HomeDeepLinkArgs, isInAppDeeplink: Boolean) {
        dispatcher.dispatch(context, args, isInAppDeeplink)
    }
}
