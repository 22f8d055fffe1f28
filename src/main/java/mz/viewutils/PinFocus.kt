package mz.viewutils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import mz.component.PinView

/** Puts the focus on the PIN field and, when asked, opens the keyboard for it. */
fun PinView?.requestPinFocus(showKeyboard: Boolean) {
    this ?: return
    requestFocus()
    if (showKeyboard) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
