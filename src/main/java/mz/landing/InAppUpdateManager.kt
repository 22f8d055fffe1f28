/*
 * A process-wide object that keeps the registered activity weakly, along with a callback.
 * checkUpdate does nothing, so the callback is never invoked. completeUpdate restarts the app
 * through the registered activity. Call register before completeUpdate, and unregister when that
 * activity goes away.
 */
package mz.landing

import android.app.Activity
import java.lang.ref.WeakReference

// Stand-in for the in-app update flow of the app store
// (not on this host): the store never offers an update here, so the "restart to update" prompt is never shown.
object InAppUpdateManager {

    /**
     * A weak reference keeps this singleton from holding a finished activity in memory.
     */
    private var activity: WeakReference<Activity>? = null
    private var onDownloaded: (() -> Unit)? = null

    /** [onDownloaded] runs when an update has been downloaded and waits for a restart. */
    fun register(activity: Activity, onDownloaded: () -> Unit) {
        this.activity = WeakReference(activity)
        this.onDownloaded = onDownloaded
    }

    /** Asks the store for an update; it has none here. */
    fun checkUpdate() {
    }

    /** Installs the downloaded update by starting the app again. */
    fun completeUpdate() {
        // Does nothing when nothing is registered, after unregister, or once the activity has been
        // collected.
        val current = activity?.get() ?: return
        // When the package has no launch intent, nothing is started.
        current.packageManager.getLaunchIntentForPackage(current.packageName)?.let {
            // CLEAR_TASK requires NEW_TASK. Together they drop the current task and start the
            // launcher activity fresh.
            current.startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun unregister() {
        // Drops both references so neither the activity nor the callback outlives the screen.
        activity = null
        onDownloaded = null
    }
}
