/*
 * A process-wide list of shown snackbars, so that they can all be closed at once.
 */
package app.snackbar

import com.google.android.material.snackbar.Snackbar

/** The bottom messages a screen has on show, so that leaving it closes them all. */
object ToastComponent {
    /**
     * Grows with each add and holds the snackbars until dismissAll closes each one and empties the
     * list.
     */
    private val shown = mutableListOf<Snackbar>()

    @JvmStatic
    fun add(snackbar: Snackbar) {
        shown.add(snackbar)
    }

    @JvmStatic
    fun dismissAll() {
        shown.forEach { it.dismiss() }
        shown.clear()
    }
}
