/*
 * Visibility setters: plain VISIBLE, VISIBLE or a chosen fallback by condition, and visibleIf,
 * whose null result ends a chain.
 */
package mz.viewext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Its own JVM name keeps this from clashing with the extension's static visible(View).
 */
@JvmName("visibleView")
fun visible(view: View) = view.visible()

/** Visible while the condition holds, else the given visibility (gone unless told otherwise). */
fun View.visible(otherwise: Int = View.GONE, condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else otherwise
}

/** Visible when the condition holds, gone when not; hands back the view when it shows, else null. */
fun <V : View> V.visibleIf(condition: () -> Boolean): V? {
    val visible = condition()
    visibility = if (visible) View.VISIBLE else View.GONE
    return if (visible) this else null
}
