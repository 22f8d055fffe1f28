/*
 * Adds spacing under list rows, deciding for each view from its adapter position.
 */
package mz.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Used by NotificationConfigActivity and RulesActivity.
/** A gap (16dp) under every row except those at the given positions. */
class SpacingItemDecoration @JvmOverloads constructor(
    context: Context,
    private val skippedPositions: List<Int>? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Fixed when the decoration is built: 16dp at density 3.0 gives 48 px.
     */
    private val spacing = (16 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With a null list every row gets the gap. So does a view whose position is NO_POSITION
        // (-1), unless -1 is in the list.
        outRect.set(0, 0, 0, if (skippedPositions?.contains(position) == true) 0 else spacing)
    }
}
