/*
 * Adds and removes RecyclerView item decorations.
 */
package app.viewext

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A divider between rows (orientation 1, vertical) or columns (0, horizontal), drawn with [drawable]. */
fun RecyclerView.addDivider(orientation: Int, @DrawableRes drawable: Int) {
    val divider = DividerItemDecoration(context, orientation)
    // If the drawable cannot be loaded, the decoration keeps its default divider.
    ContextCompat.getDrawable(context, drawable)?.let { divider.setDrawable(it) }
    addItemDecoration(divider)
}

fun RecyclerView.clearDecorations() {
    // Always removes index 0 until none remain, since indices shift after each removal.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
