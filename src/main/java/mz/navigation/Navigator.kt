/*
 * Starts other screens from a mini-app's host activity. Plain links and the share sheet are
 * started with no answer expected, while a route goes through forResult. forResult registers a
 * one-off result launcher under a fresh key, launches the intent, and turns the extra that comes
 * back into a Single of NavigationResult. The shared counter keeps registry keys distinct across
 * calls, and each launcher unregisters itself once its result arrives.
 */
package mz.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

/** What a screen handed back when it closed (by default its result's "miniapp.navigation.miniapp.extra"), if any. */
class NavigationResult(private val value: String?) {
    /**
     * Null when the screen closed without data, or without the extra that was asked for.
     */
    fun value(): String? = value
}

/** Where a mini-app's services send the user, from the mini-app's host screen. */
class Navigator(private val activity: ComponentActivity) {

    /** Opens a link: tel: (the dialer), the app's own links, web pages. */
    fun navigate(link: String) {
        // Uri.parse accepts any string, so the link's scheme decides which app handles it;
        // startActivity throws ActivityNotFoundException when no app can.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The system's share sheet with [text]. */
    fun share(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Wrapping the send intent in a chooser makes the system show its picker rather than going
        // straight to one app.
        activity.startActivity(Intent.createChooser(send, null))
    }

    /** Opens the app's route `app://<route>` with [params] ("miniapp.navigation.params") and answers what it hands back. */
    fun navigate(route: String, params: String): Single<NavigationResult> =
        forResult(
            Intent(Intent.ACTION_VIEW, Uri.parse("app://$route"))
                .setPackage(activity.packageName)
                .putExtra(PARAMS, params)
        )

    /** Starts [intent] and answers what its screen hands back in [extra] when it closes. */
    fun forResult(intent: Intent, extra: String = RESULT): Single<NavigationResult> = Single.create { emitter ->
        var launcher: ActivityResultLauncher<Intent>? = null
        // This register overload is not tied to a lifecycle, so the callback unregisters the
        // launcher itself; the numbered key keeps overlapping requests apart.
        launcher = activity.activityResultRegistry.register(
            "miniapp.navigation.${requests.incrementAndGet()}",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            // A cancelled screen, or one that closes without the extra, still succeeds, with a
            // null value.
            emitter.onSuccess(NavigationResult(result.data?.getStringExtra(extra)))
        }
        // The launch runs inside Single.create, so nothing starts until the Single is subscribed,
        // and each subscription starts the screen again.
        launcher.launch(intent)
    }

    companion object {
        const val PARAMS = "miniapp.navigation.params"
        const val RESULT = "miniapp.navigation.miniapp.extra"
        /**
         * Shared by every Navigator in the process, so the keys of different activities never
         * repeat.
         */
        private val requests = AtomicInteger()
    }
}
