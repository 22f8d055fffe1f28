/*
 * Builds and shows an AlertDialog from the stored texts. Each button dismisses the dialog before
 * it runs its callback. The shown dialog is returned so the caller can dismiss it too.
 */
package mz.pixdialog

import android.app.Activity
import android.app.AlertDialog

/** The Pix screens' question dialog: a title, a message and two answers. */
class PixConfirmDialogBuilder(
    private val title: String,
    private val message: String,
    private val primaryText: String,
    private val secondaryText: String
) {
    fun show(activity: Activity, primaryClick: () -> Unit, secondaryClick: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(primaryText) { dialog, _ ->
                dialog.dismiss()
                primaryClick()
            }
            .setNegativeButton(secondaryText) { dialog, _ ->
                dialog.dismiss()
                secondaryClick()
            }
            .show()
}
