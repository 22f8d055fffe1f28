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

@JvmName("hideKeyboardOfView")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Puts space around the list's items, given for a vertical list ([orientation] 0: [top] px above
 * each item…) and turned a quarter for a horizontal one (1: [top] becomes the space before each).
 */
fun androidx.recyclerview.widget.RecyclerView.addSpaceDecoration(
    left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0, orientation: Int = 0
) = addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: android.graphics.Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        if (orientation == 0) outRect.set(left, top, right, bottom) else outRect.set(top, left, bottom, right)
    }
})

/** Shows the view when the condition holds (else takes it out of the layout); [consume] then fills it. */
fun <V : View> V.textChanges(condition: () -> Boolean): V? {
    val visible = condition()
    visibility = if (visible) View.VISIBLE else View.GONE
    return if (visible) this else null
}

/** Runs the block with the view, when there is one. */
fun <V : View> V?.consume(block: (V) -> Unit) {
    if (this != null) block(this)
}
