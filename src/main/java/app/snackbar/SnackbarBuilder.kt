package app.snackbar

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import mz.wrapper.RatingPreferences
import shared.snackbar.SnackbarView
import shared.snackbarconfig.SnackbarConfig

/** A message at the bottom of the screen, in the screen's theme: `create(activity, themeProvider).text(t).length().show()`. */
class SnackbarBuilder private constructor(
    private val activity: Activity,
    private val themeProvider: RatingPreferences
) {
    private var text: CharSequence = ""
    private var duration = Snackbar.LENGTH_SHORT

    fun text(text: CharSequence) = apply { this.text = text }

    /** How long it stays: short unless told. */
    fun length(duration: Int = Snackbar.LENGTH_SHORT) = apply { this.duration = duration }

    fun show(): Snackbar {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration)
        snackbar.view.setBackgroundColor(themeProvider.provideTheme().grayscaleSlot6)
        snackbar.show()
        return snackbar
    }

    private var actionText: CharSequence? = null

    /** The wallet's QR code screens build their messages by these names (k2q). */
    fun setMessage(message: CharSequence) = text(message)

    fun setActionText(actionText: CharSequence?) = apply { this.actionText = actionText }

    /** The message, with an action that closes it when it has an action text; shown by the caller. */
    fun build(): SnackbarView? {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration)
        snackbar.view.setBackgroundColor(themeProvider.provideTheme().grayscaleSlot6)
        actionText?.let { snackbar.setAction(it) { snackbar.dismiss() } }
        return SnackbarView(snackbar)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, themeProvider: RatingPreferences) = SnackbarBuilder(activity, themeProvider)

        @JvmStatic
        fun from(activity: Activity, config: SnackbarConfig) = SnackbarBuilder(activity, RatingPreferences(activity)).length(config.duration)
    }
}
