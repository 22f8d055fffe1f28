/*
 * Shows a confirm dialog whose OK and cancel buttons come from string resources.
 */
package mz.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import mz.resources.R

/** A message to confirm: "OK" runs the listener, "cancel" closes it. */
object DialogHelper {
    /**
     * The dialog shows at once. Either button closes it, and only OK calls onConfirm.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String?, onConfirm: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok_tutorial, onConfirm)
            .setNegativeButton(R.string.review_cancel, null)
            .show()
    }
}
