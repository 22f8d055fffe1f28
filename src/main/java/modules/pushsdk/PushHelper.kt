/*
 * handleMessage picks text and title from the message data, falling back to its notification
 * payload. It builds a tap intent carrying all the data and posts it on one shared channel.
 * refreshToken copies the current token into private preferences.
 */
package modules.pushsdk

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.R
import com.brasanor.push.ui.PushActivity
import com.google.firebase.messaging.RemoteMessage

/**
 * The push side of the app: shows a received message as a notification whose tap opens [PushActivity] with the
 * message's data, and registers the device's token for messages.
 */
object PushHelper {

    private const val CHANNEL_ID = "push"

    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Nothing is posted when the message has neither data nor a notification payload.
        if (data.isEmpty() && remoteMessage.notification == null) return
        // Text comes from data "alert", then "message", then the notification body; with none of
        // them, no notification is posted.
        val text = data["alert"] ?: data["message"] ?: remoteMessage.notification?.body ?: return
        // The title falls back to the app's name.
        val title = data["title"] ?: remoteMessage.notification?.title ?: context.getString(R.string.app_name)

        // NEW_TASK lets the activity start from a context that is not an activity, such as a
        // service.
        val tap = Intent(context, PushActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data.forEach { (key, value) -> tap.putExtra(key, value) }
        // The same message id (or text, when there is no id) gives the same number. A repeat then
        // replaces the earlier notification, and FLAG_UPDATE_CURRENT replaces its pending intent's
        // extras. Different ids give separate notifications unless their hashes collide.
        val requestCode = (remoteMessage.messageId ?: text).hashCode()
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from Android 8.0 on. Creating an existing channel again only updates its
        // name, here to the latest title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(requestCode, notification)
    }

    /** The device's token changed: the push side keeps the saved one (the servers get it from PushSubscription). */
    @JvmStatic
    fun refreshToken(application: Application) {
        // Stores UserManager's current token under "token" in the private "push_sdk" preferences;
        // apply writes it asynchronously.
        application.getSharedPreferences("push_sdk", Context.MODE_PRIVATE).edit()
            .putString("token", UserManager.instance().notificationToken).apply()
    }
}
