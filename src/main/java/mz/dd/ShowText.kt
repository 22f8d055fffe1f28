/*
 * Small view helpers: one sets a TextView's text and shows it, the other focuses a view and asks
 * for the keyboard.
 */
package mz.dd

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** Shows the text in the view (made visible). */
fun TextView.showText(text: CharSequence) {
    this.text = text
    visibility = View.VISIBLE
}

/** Focuses the view and opens the soft keyboard on it. */
fun View.showKeyboard() {
    // Focus comes first so the keyboard has a focused view to attach to.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
