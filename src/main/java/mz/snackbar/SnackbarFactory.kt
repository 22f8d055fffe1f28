/*
 * Makes a snackbar from a message resource and action label, runs onAction when the action is
 * tapped, shows it and returns it.
 */
package mz.snackbar

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A snackbar with a message and one action (both string resources). */
object SnackbarFactory {
    @JvmStatic
    fun show(view: View, @StringRes message: Int, @StringRes action: Int, duration: Int, onAction: () -> Unit): Snackbar =
        Snackbar.make(view, message, duration).setAction(action) { onAction() }.also { it.show() }
}
