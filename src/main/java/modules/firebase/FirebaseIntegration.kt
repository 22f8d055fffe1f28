/*
 * Logs a "notification_receive" analytics event for each push message received.
 */
package modules.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/** Tells Firebase Analytics that a push message arrived, with its campaign parameters. */
class FirebaseIntegration @Inject constructor(private val context: Context) {

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        val params = Bundle()
        // Only data keys starting with "utm_" (case-sensitive) are copied, each as a string
        // parameter. The message id is added when present.
        remoteMessage.data.filterKeys { it.startsWith("utm_") }.forEach { (key, value) -> params.putString(key, value) }
        remoteMessage.messageId?.let { params.putString("message_id", it) }
        FirebaseAnalytics.getInstance(context).logEvent("notification_receive", params)
    }
}
