/*
 * A null view returns at once; focus is requested only when asked, and SHOW_IMPLICIT is a request
 * the input method may decline.
 */
package mz.viewextensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Puts the focus in the field (when asked) and opens the keyboard for it; nothing for no field. */
fun View?.focusInput(requestFocus: Boolean) {
    val view = this ?: return
    if (requestFocus) view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
