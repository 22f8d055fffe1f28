/*
 * Wraps a Material Snackbar so that screens only show or dismiss it.
 */
package shared.snackbar

import com.google.android.material.snackbar.Snackbar

/** A message at the bottom of a screen, as the wallet shows it: shown and dismissed by its screen. */
class SnackbarView(private val snackbar: Snackbar) {
    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()
}
