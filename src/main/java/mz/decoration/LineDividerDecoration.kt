/*
 * Draws a divider drawable along the bottom edge of each laid-out row, inside the list's
 * horizontal padding.
 */
package mz.decoration

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

// A line (the given drawable) under every row
// but the last.
class LineDividerDecoration(context: Context, @DrawableRes drawable: Int) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, drawable)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val line = divider ?: return
        // Stops before the last attached child, so nothing is drawn when there are zero or one
        // children.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            // Each line is at least 1 px tall, because drawables such as plain colours report an
            // intrinsic height of -1.
            line.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + line.intrinsicHeight.coerceAtLeast(1))
            line.draw(canvas)
        }
    }
}
