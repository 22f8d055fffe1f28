/*
 * Builds two RecyclerView helpers. The first is a swipe-to-dismiss ItemTouchHelper that paints a
 * background and an optional icon behind a row as it slides left, and reports the swiped row's
 * adapter position. The second is an item decoration that draws a one-pixel divider under every
 * visible row. Both keep no state beyond the drawables and values the caller passes in.
 */
package mz.suggestions

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

object RecyclerDecorations {

    /** Told the position of a row the user swiped away. */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Rows swipe away in [directions] (ItemTouchHelper.LEFT…) over [background], with [icon] at
     * [margin] from the row's end; each swipe is handed to [listener].
     */
    @JvmStatic
    fun createSwipeHelper(
        listener: ItemClickListener,
        background: Drawable,
        icon: Drawable?,
        margin: Int,
        directions: Int
    ) = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, directions) {
        // Dragging is off because the drag directions are 0, and any move request is refused.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = false

        // Only the position is reported; nothing here removes the row from the adapter.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
            listener.onItemClick(viewHolder.adapterPosition)

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            val row = viewHolder.itemView
            // Only leftward swipes (negative dX) are painted; a rightward swipe shows just the row
            // moving.
            if (dX < 0) {
                // The background covers exactly the strip the row has uncovered: with right 1080
                // and dX -300 it spans 780 to 1080.
                background.setBounds(row.right + dX.toInt(), row.top, row.right, row.bottom)
                background.draw(c)
                icon?.let {
                    // This centres the icon vertically: a 120 px row with a 48 px icon puts the
                    // icon 36 px below the row's top.
                    val top = row.top + (row.height - it.intrinsicHeight) / 2
                    it.setBounds(row.right - margin - it.intrinsicWidth, top, row.right - margin, top + it.intrinsicHeight)
                    it.draw(c)
                }
            }
            // The default drawing then shifts the row by dX, over the background just painted.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    })

    /** A line of [divider] under each row. */
    @JvmStatic
    fun createDecoration(divider: Drawable) = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // Each divider is one pixel tall, starts at the child's bottom and spans the
                // list's width inside its horizontal padding. It is drawn in onDrawOver, so it
                // lies on top of the rows' content.
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + 1)
                divider.draw(c)
            }
        }
    }
}
