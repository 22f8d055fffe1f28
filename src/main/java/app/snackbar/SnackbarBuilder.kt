/*
 * Collects a snackbar's settings through chained calls and makes it at the end. show() creates it
 * over the activity's content view, paints it with the theme's grayscaleSlot6, adds the anchor,
 * action and dismiss callback, and shows it. build() makes a plainer one whose only action closes
 * it, and leaves showing to the caller. Settings count only if made before show() or build().
 * basket() formats its amount with the formatter from the three-argument create, or with
 * Float.toString without one.
 */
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
    /**
     * Empty until text, message, setMessage or basket sets it.
     */
    private var text: CharSequence = ""
    private var duration = Snackbar.LENGTH_SHORT

    fun text(text: CharSequence) = apply { this.text = text }

    /** How long it stays: short unless told. */
    fun length(duration: Int = Snackbar.LENGTH_SHORT) = apply { this.duration = duration }

    /**
     * Makes a new Snackbar on each call, so one builder can show the same message again.
     */
    fun show(): Snackbar {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration)
        snackbar.view.setBackgroundColor(themeProvider.provideTheme().grayscaleSlot6)
        withLandingOptions(snackbar)
        snackbar.show()
        return snackbar
    }

    // The landing page's basket bar and messages: the view they stand over, what a tap on the
    // action and the closing do, the basket's quantity and amount as the text.
    private var anchorId: Int? = null
    private var onDismiss: (() -> Unit)? = null
    private var onClick: (() -> Unit)? = null
    private var priceFormatter: mz.price.PriceFormatter? = null

    fun message(text: CharSequence) = text(text)

    fun anchor(@androidx.annotation.IdRes id: Int) = apply { anchorId = id }

    fun onDismiss(block: () -> Unit) = apply { onDismiss = block }

    fun onClick(block: () -> Unit) = apply { onClick = block }

    /**
     * The quantity picks the plural form and is its first format argument; the amount is the
     * second. With 3 and 59.9 the text uses the plural for 3, with the formatted amount, or 59.9
     * without a formatter. It also sets the action text, which shows only once onClick is set.
     */
    fun basket(quantity: Int, amount: Float) = apply {
        text = activity.resources.getQuantityString(com.brasanor.mlapp.R.plurals.basket_bar, quantity, quantity,
            priceFormatter?.format(amount.toDouble()) ?: amount.toString())
        actionText = activity.getString(com.brasanor.mlapp.R.string.basket_see)
    }

    private fun withLandingOptions(snackbar: Snackbar) {
        anchorId?.let { snackbar.setAnchorView(it) }
        // An action appears only with both a text and a click block; the tap runs the block.
        actionText?.takeIf { onClick != null }?.let { snackbar.setAction(it) { onClick?.invoke() } }
        onDismiss?.let { block ->
            snackbar.addCallback(object : Snackbar.Callback() {
                // Runs however the snackbar closes, since the event argument is not checked.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = block()
            })
        }
        // Only anchored snackbars or ones with a dismiss block are registered, so dismissAll
        // closes these and not plain messages.
        if (anchorId != null || onDismiss != null) ToastComponent.add(snackbar)
    }

    private var actionText: CharSequence? = null

    /** The wallet's QR code screens build their messages by these names. */
    fun setMessage(message: CharSequence) = text(message)

    fun setActionText(actionText: CharSequence?) = apply { this.actionText = actionText }

    /** The message, with an action that closes it when it has an action text; shown by the caller. */
    fun build(): SnackbarView? {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration)
        snackbar.view.setBackgroundColor(themeProvider.provideTheme().grayscaleSlot6)
        // Here the action only dismisses; build() applies neither onClick, the anchor nor the
        // dismiss block.
        actionText?.let { snackbar.setAction(it) { snackbar.dismiss() } }
        return SnackbarView(snackbar)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, themeProvider: RatingPreferences) = SnackbarBuilder(activity, themeProvider)

        /** The same, with the formatter of the basket bar's amount. */
        @JvmStatic
        fun create(activity: Activity, themeProvider: RatingPreferences, priceFormatter: mz.price.PriceFormatter) =
            SnackbarBuilder(activity, themeProvider).apply { this.priceFormatter = priceFormatter }

        /** Closes the messages on show (the receipt, when it leaves the foreground). */
        @JvmStatic
        fun dismissAll() = ToastComponent.dismissAll()

        /**
         * Reads the theme through a new RatingPreferences of the activity and takes the config's
         * duration.
         */
        @JvmStatic
        fun from(activity: Activity, config: SnackbarConfig) = SnackbarBuilder(activity, RatingPreferences(activity)).length(config.duration)
    }
}
