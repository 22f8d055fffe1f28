/*
 * Receives an incoming link, normalizes its URI, and then either dispatches it through the
 * injected DeepLinkDelegate or, when no route matches, logs an error and opens the URL in an
 * external browser. All of the work happens inside onCreate, and the activity finishes right away.
 * The companion builds the intent that starts it, copying an optional URI and optional extras.
 */
package com.brasanor.deeplink.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.DeepLinkDelegate
import app.deeplinkresources.DeepLinkLayouts
import dagger.android.AndroidInjection
import app.logging.logError
import app.normalizer.DeepLinkNormalizer
import javax.inject.Inject

class DeepLinkActivity : AppCompatActivity() {

    companion object IntentBuilder {
        @JvmStatic
        fun createIntent(
            context: Context,
            data: Uri?,
            extras: Bundle?
        ): Intent {
            return Intent(context, DeepLinkActivity::class.java).apply {
                data?.let { setData(it) }
                extras?.let { this.putExtras(it) }
            }
        }
    }

    @Inject
    lateinit var deepLinkDelegate: DeepLinkDelegate

    @Inject
    lateinit var deeplinkNormalizer: DeepLinkNormalizer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit delegate and normalizer are
        // set before anything reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(DeepLinkLayouts.activity_deeplink)

        routeDeepLink()
        finish()
    }

    private fun routeDeepLink() {
        val deepLinkUrl: String? = getDeepLinkUrl()
        if (deepLinkDelegate.supportsUri(deepLinkUrl)) {
            deepLinkDelegate.dispatchFrom(this)
        } else if (deepLinkUrl != null) {
            // Unknown links are reported and handed over to the browser
            val exception = RuntimeException("Don't match deeplink: $deepLinkUrl")
            exception.logError(exception.message)
            openInChrome(deepLinkUrl)
        }
    }

    private fun openInChrome(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.android.chrome")
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            exception.logError(exception.message)
        }
    }

    private fun getDeepLinkUrl(): String? {
        // The normalized URI is written back into the intent so that dispatchFrom(this), which
        // reads the activity's intent, sees the same URI that supportsUri checked.
        intent?.data = deeplinkNormalizer.normalize(intent?.data)
        return intent?.data?.toString()
    }
}
