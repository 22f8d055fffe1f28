/*
 * Opens the mini app named by the {slug} path segment and forwards whatever the deep-link URI
 * carries after that slug. Any exception is sent to the crash reporter and yields null.
 */
package com.brasanor.deeplink.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import mz.routing.RouteProvider
import mz.deeplinkbuilder.DeepLinkBuilderBase

object PlatformDeepLinks : DeepLinkBuilderBase() {
    @DeepLink("app://miniapp/{slug}")
    @JvmStatic
    fun launchMiniappIntent(context: Context, extras: Bundle): Intent? =
        try {
            val slug = extras.getString("slug", "")
            val deepLinkUri = extras.getString("deep_link_uri", "")
            val params: String = deepLinkUri.substringAfter("/$slug", "")
            // Path after the slug, without its leading slash
            val path: String = if (params.firstOrNull() == '/') params.drop(1) else params
            RouteProvider.router().miniapp(context, slug, path)
        } catch (e: Exception) {
            RouteProvider.crashReporter().report(e, e.message)
            null
        }
}
