/*
 * Shows one server warning in an AlertDialog and keeps the dialog so dismiss can close it later; a
 * tap on the action hands the warning's address to whatever app handles ACTION_VIEW.
 */
package mz.warning

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.brasanor.updater.WarningApp

// Shows a warning the servers send (title, phrase),
// with its action opening the warning's address.
class WarningDialog(private val activity: Activity, private val warning: WarningApp) {

    private var dialog: AlertDialog? = null

    fun show() {
        val builder = AlertDialog.Builder(activity)
            .setTitle(warning.title)
            .setMessage(warning.phrase)
            .setNegativeButton(android.R.string.cancel, null)
        // With a null or blank address the dialog has only the cancel button; a missing
        // actionLabel falls back to the platform's OK text.
        warning.actionUrl?.takeIf { it.isNotBlank() }?.let { url ->
            builder.setPositiveButton(warning.actionLabel ?: activity.getString(android.R.string.ok)) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
