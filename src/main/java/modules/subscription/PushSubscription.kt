/*
 * Reaches the application through the injected context; if that application is not an
 * MLApplication, subscribe silently does nothing.
 */
package modules.subscription

import android.content.Context
import com.brasanor.mlapp.MLApplication
import javax.inject.Inject

/** Subscribes the device's saved push token for the current user at the servers. */
class PushSubscription @Inject constructor(private val context: Context) {
    fun subscribe() {
        (context.applicationContext as? MLApplication)?.registerPushToken()
    }
}
