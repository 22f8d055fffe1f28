/*
 * Holds a Snackbar duration; by default it is the library's Snackbar.LENGTH_LONG.
 */
package shared.snackbarconfig

import com.google.android.material.snackbar.Snackbar

/** How long a wallet message shows. */
data class SnackbarConfig(val duration: Int) {
    companion object {
        @JvmStatic
        fun defaultConfig() = SnackbarConfig(Snackbar.LENGTH_LONG)
    }
}
