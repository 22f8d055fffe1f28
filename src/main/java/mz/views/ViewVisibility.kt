package mz.views

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Visible while the condition holds, gone when not. */
fun View.show(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

@JvmName("showView")
fun show(view: View) = view.show()

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Gone while the condition holds, visible when not. */
fun View.hide(condition: () -> Boolean) {
    visibility = if (condition()) View.GONE else View.VISIBLE
}

@JvmName("hideView")
fun hide(view: View) = view.hide()

/** Closes the soft keyboard of the activity's window. */
fun hide(activity: Activity?) {
    activity?.window?.decorView?.let { it.hideKeyboard(it.context) }
}

/** Closes the soft keyboard this view's window has open. */
fun View.hideKeyboard(context: Context = this.context) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View, context: Context) = view.hideKeyboard(context)
