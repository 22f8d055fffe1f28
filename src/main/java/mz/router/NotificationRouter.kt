/*
 * Keeps one flag in private preferences: the first call to shouldShowModal answers true and sets
 * it, every later call answers false, so asking is what spends the single showing.
 */
package mz.router

import android.content.Context

/** The notification settings' explaining dialog is offered once on a device. */
class NotificationRouter(context: Context) {

    private val preferences = context.getSharedPreferences("notification_config", Context.MODE_PRIVATE)

    fun shouldShowModal(): Boolean {
        if (preferences.getBoolean(MODAL_SHOWN, false)) return false
        preferences.edit().putBoolean(MODAL_SHOWN, true).apply()
        return true
    }

    private companion object {
        const val MODAL_SHOWN = "modal_shown"
    }
}
