/*
 * Maps the deep link to the native home screen intent, and uses an empty Intent when the router
 * returns null.
 */
package com.brasanor.deeplink.handler

import android.content.Context
import android.content.Intent
import com.brasanor.deeplink.BasicDeepLink
import mz.routing.NativeScreen
import mz.routing.RouteProvider

object OneLinkDeepLinks {

    @BasicDeepLink
    @JvmStatic
    fun launchOneLinkIntent(context: Context): Intent {
        return RouteProvider.router().screenIntent(context, NativeScreen.HOME) ?: Intent()
    }
}
