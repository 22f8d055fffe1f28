/*
 * Makes, shows and returns Material snackbars: the static helpers take a String or resource
 * message, with or without one action, while Builder makes an indefinite snackbar on the
 * activity's content view, coloured from the theme. Builder is filled with its setters and then
 * show() is called; its body tap goes through the ActionHandler to a Callback, its button to a
 * click listener, and each shown snackbar is handed to ToastComponent.
 */
package mz.snackbar

import android.app.Activity
import android.content.Context
import android.view.View
import mz.action.ActionHandler
import mz.wrapper.RatingPreferences
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A snackbar with a message and one action. */
object SnackbarHelper {
    @JvmStatic
    fun show(view: View, message: String, @StringRes action: Int, duration: Int, onAction: () -> Unit): Snackbar =
        Snackbar.make(view, message, duration).setAction(action) { onAction() }.also { it.show() }

    /** The same from a message resource, the action told which view was tapped. */
    @JvmStatic
    fun show(view: View, @StringRes message: Int, @StringRes action: Int, duration: Int, onAction: View.OnClickListener): Snackbar =
        Snackbar.make(view, message, duration).setAction(action, onAction).also { it.show() }

    /** The same, as the stores map names it. */
    @JvmStatic
    fun showWithAction(view: View, @StringRes message: Int, @StringRes action: Int, duration: Int, onAction: View.OnClickListener): Snackbar =
        show(view, message, action, duration, onAction)

    /** A message alone. */
    @JvmStatic
    fun showInfo(view: View, message: String, duration: Int): Snackbar =
        Snackbar.make(view, message, duration).also { it.show() }

    /** A message resource alone. */
    @JvmStatic
    fun showMessage(view: View, @StringRes message: Int, duration: Int): Snackbar =
        Snackbar.make(view, message, duration).also { it.show() }

    /** A message with one action, the action told which view was tapped. */
    @JvmStatic
    fun showAction(view: View, message: String, @StringRes action: Int, duration: Int, onAction: View.OnClickListener): Snackbar =
        Snackbar.make(view, message, duration).setAction(action, onAction).also { it.show() }

    /** The same, with the message's text as a resource. */
    @JvmStatic
    fun showAction(view: View, @StringRes message: Int, @StringRes action: Int, duration: Int, onAction: View.OnClickListener): Snackbar =
        Snackbar.make(view, message, duration).setAction(action, onAction).also { it.show() }

    /** What a tapped message does, given the screen. */
    fun interface Callback {
        /**
         * Called with whatever context ActionHandler.handle passes to its block.
         */
        fun onClick(context: Context)
    }

    /**
     * A message on a screen, in its theme: a text that runs the callback when tapped, or a message with a button
     * (the receipt's links and actions).
     */
    class Builder private constructor(
        private val activity: Activity,
        private val themeProvider: RatingPreferences,
        private val actionHandler: ActionHandler
    ) {
        /**
         * Empty by default, so show() without setText or setMessage gives a blank message.
         */
        private var text: CharSequence = ""
        /**
         * Set only by setMessage; while null, no action button is added even if setAction was
         * called.
         */
        private var buttonLabel: CharSequence? = null
        /**
         * While null, the snackbar body gets no click listener.
         */
        private var callback: Callback? = null
        /**
         * While null, the button still shows when a label is set, but tapping it only dismisses
         * the snackbar.
         */
        private var action: View.OnClickListener? = null

        fun setCallback(callback: Callback) = apply { this.callback = callback }
        fun setText(text: CharSequence) = apply { this.text = text }
        fun setAction(action: View.OnClickListener) = apply { this.action = action }
        fun setMessage(message: CharSequence, buttonLabel: CharSequence) = apply {
            text = message
            this.buttonLabel = buttonLabel
        }

        fun show(): Snackbar {
            // LENGTH_INDEFINITE keeps it up until it is dismissed or its action is tapped.
            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE)
            snackbar.view.setBackgroundColor(themeProvider.provideTheme().grayscaleSlot6)
            buttonLabel?.let { label -> snackbar.setAction(label) { view -> action?.onClick(view) } }
            // The body tap passes the activity to actionHandler.handle, and the callback runs with
            // the context handed to the block.
            callback?.let { tapped -> snackbar.view.setOnClickListener { actionHandler.handle(activity) { tapped.onClick(it) } } }
            snackbar.show()
            // Handed over after show(), so only snackbars that were shown are added.
            app.snackbar.ToastComponent.add(snackbar)
            return snackbar
        }

        companion object {
            /**
             * The only way to get a Builder, as its constructor is private.
             */
            @JvmStatic
            fun create(activity: Activity, themeProvider: RatingPreferences, actionHandler: ActionHandler) =
                Builder(activity, themeProvider, actionHandler)
        }
    }
}
