/*
 * Shows a snackbar from a message resource with one action label whose tap runs onAction, and
 * returns it.
 */
package mz.snackbar

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A snackbar with one action (the register screen's Facebook retry). */
object SnackbarUtils {
    @JvmStatic
    fun showWithAction(view: View, @StringRes message: Int, @StringRes action: Int, duration: Int, onAction: () -> Unit): Snackbar =
        Snackbar.make(view, message, duration).setAction(action) { onAction() }.also { it.show() }
}
