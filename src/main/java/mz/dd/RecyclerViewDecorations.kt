/*
 * Adds and removes fixed spacing around a RecyclerView's items through item decorations.
 */
package mz.dd

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around a list's items, kept as item decorations (cleared before a list is laid out again). */
object RecyclerViewDecorations {

    @JvmStatic
    fun clear(recycler: RecyclerView) {
        // Always removes index 0, because each removal shifts the remaining decorations down.
        while (recycler.itemDecorationCount > 0) recycler.removeItemDecorationAt(0)
    }

    /** Pixels left / top / right / bottom of each item. */
    @JvmStatic
    fun setMargins(recycler: RecyclerView, left: Int, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // Every call adds another decoration, and RecyclerView sums the offsets of all of them.
        // Calling setMargins twice without clear therefore doubles the spacing.
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(left, top, right, bottom)
            }
        })
    }
}

/** Runs the block on the view when [visibilityWhen] showed it. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <V : View> VisibilityWhen<V>.subscribe(block: (V) -> Unit) = this.subscribe(block)
