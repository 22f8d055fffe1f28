/*
 * Opens a page as a Trusted Web Activity through a Custom Tabs connection, and falls back to
 * another way when that is not possible. launch looks up a provider and binds to its service; on
 * connection it builds the intent with a new session. Every failure point calls the fallback with
 * the same builder and completion. A bound connection stays open until the launching activity is
 * destroyed, when a lifecycle callback unbinds it.
 */
package common.twa

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.trusted.TrustedWebActivityIntentBuilder

/**
 * Opens a page as a Trusted Web Activity in the browser that provides them; with no such browser (or when it can't
 * connect) the fallback strategy opens the page instead. The completion runs once the page is handed over.
 */
class TrustedWebActivityLauncher(private val activity: Activity) {

    fun interface FallbackStrategy {
        fun launch(activity: Activity, builder: TrustedWebActivityIntentBuilder, completion: Runnable?)
    }

    fun launch(
        builder: TrustedWebActivityIntentBuilder,
        callback: CustomTabsCallback?,
        splashScreenStrategy: Any?,
        completion: Runnable?,
        fallback: FallbackStrategy
    ) {
        // A null package means no installed browser offers Custom Tabs, so the page goes straight
        // to the fallback.
        val provider = CustomTabsClient.getPackageName(activity, null)
        if (provider == null) {
            fallback.launch(activity, builder, completion)
            return
        }
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // A null session means the client could not create one, so the fallback opens the
                // page.
                val session = client.newSession(callback)
                if (session == null) {
                    fallback.launch(activity, builder, completion)
                } else {
                    builder.build(session).launchTrustedWebActivity(activity)
                    // On this path the completion runs once, right after the launch is started.
                    completion?.run()
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) = Unit
        }
        // bindCustomTabsService returns false when binding fails; only a successful bind needs
        // unbinding later.
        if (!CustomTabsClient.bindCustomTabsService(activity, provider, connection)) {
            fallback.launch(activity, builder, completion)
        } else {
            unbindOnDestroy(connection)
        }
    }

    private fun unbindOnDestroy(connection: CustomTabsServiceConnection) {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                // Other activities' destroy events are ignored, and the callback removes itself,
                // so it acts only once.
                if (destroyed !== activity) return
                activity.application.unregisterActivityLifecycleCallbacks(this)
                activity.unbindService(connection)
            }

            override fun onActivityCreated(created: Activity, state: Bundle?) = Unit
            override fun onActivityStarted(started: Activity) = Unit
            override fun onActivityResumed(resumed: Activity) = Unit
            override fun onActivityPaused(paused: Activity) = Unit
            override fun onActivityStopped(stopped: Activity) = Unit
            override fun onActivitySaveInstanceState(saved: Activity, state: Bundle) = Unit
        })
    }

    companion object {
        /** Opens the page with whatever app views it (a browser), then completes. */
        @JvmField
        val FALLBACK_STRATEGY = FallbackStrategy { activity, builder, completion ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, builder.uri))
            completion?.run()
        }
    }
}
