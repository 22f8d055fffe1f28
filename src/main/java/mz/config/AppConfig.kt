/*
 * Gathers the app settings the mini-app host reads: whether this is a debug build, and a handler
 * that recognises the app's own links in web pages. It also opens those links through
 * DeepLinkActivity.
 */
package mz.config

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkDelegate
import com.brasanor.deeplink.ui.DeepLinkActivity
import com.brasanor.mlapp.BuildConfig

/** The app's settings that the mini-app host reads. */
object AppConfig {

    /** A debug build also lets mini-apps load plain http pages and be inspected. */
    @JvmStatic
    val debugEnabled: Boolean = BuildConfig.DEBUG

    /** Opens the app's own links that a web page navigates to, as deep links. */
    @JvmStatic
    val webEntryPointHandler = WebEntryPointHandler(DeepLinkDelegate())

    class WebEntryPointHandler(private val delegate: DeepLinkDelegate) {
        // Returns true only when the DeepLinkDelegate supports the URL; callers should check this
        // before calling start.
        fun isDeeplink(url: String): Boolean = delegate.supportsUri(url)

        fun start(url: String, context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, which Android
            // otherwise rejects.
            context.startActivity(
                DeepLinkActivity.createIntent(context, Uri.parse(url), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
