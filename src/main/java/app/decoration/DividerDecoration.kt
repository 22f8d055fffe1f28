/*
 * Draws a divider below every list row except those at the skipped adapter positions.
 * getItemOffsets reserves the drawable's intrinsic height under the row, and onDraw paints the
 * drawable there across the list's width inside its padding.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Draws the given drawable under each row of a list, except the rows at the positions to skip. */
class DividerDecoration(
    context: Context,
    private val skipPositions: List<Int>,
    @DrawableRes drawableRes: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Null when the resource loads no drawable; then no row gets space or a divider.
     */
    private val divider = ContextCompat.getDrawable(context, drawableRes)

    /**
     * A row whose adapter position is in skipPositions gets none; with skipPositions [0], the
     * first row has no divider.
     */
    private fun hasDivider(view: View, parent: RecyclerView) =
        divider != null && parent.getChildAdapterPosition(view) !in skipPositions

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) outRect.bottom = divider!!.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val top = child.bottom
            // The divider runs from the row's bottom edge down by the drawable's height, between
            // the list's left and right padding.
            divider!!.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
