/*
 * Returns a builder rather than a posted notification, so the caller can add more and show it. On
 * Android O and later, it first makes sure the channel exists, because a notification on an
 * unregistered channel is not shown there. Creating a channel again with its original values does
 * nothing, so calling this on every build is harmless.
 */
package mz.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import mz.resources.R

/** Builds the bank slip due-date notification: app name as title, [body] as text, tap → [contentIntent]. */
class BankslipNotificationFactory @Inject constructor(private val context: Context) {

    fun createBuilder(body: String, contentIntent: PendingIntent): NotificationCompat.Builder {
        // Channels exist only from API 26; on older systems NotificationCompat ignores the channel
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // BigTextStyle shows the whole body when the notification is expanded, and setContentText
        // keeps the collapsed one-line version.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ico_small)
            .setColor(ContextCompat.getColor(context, R.color.lochmara))
            .setContentTitle(context.getString(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentText(body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
    }

    private companion object {
        /**
         * Fixed id, so every bank slip notification goes to the same channel, named after the app.
         */
        const val CHANNEL_ID = "bankslip"
    }
}
