package mz.viewext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

/** Visible while the condition holds, else the given visibility (gone unless told otherwise). */
fun View.visible(otherwise: Int = View.GONE, condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else otherwise
}

/** Visible when the condition holds, gone when not. */
fun View.visibleIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
