package mz.views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The visibility and keyboard calls as the account-opening screens name them (view first). */
fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

fun makeInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

/** Focuses the view and opens the soft keyboard on it. */
fun showKeyboard(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
