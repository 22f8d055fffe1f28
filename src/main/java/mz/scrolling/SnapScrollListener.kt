/*
 * Reports snapped positions from a scroll listener. The position is read only once scrolling
 * stops, from the view that the SnapHelper picks as its snap target.
 */
package mz.scrolling

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Tells [onSnapped] the adapter position a snapping list came to rest on, once a position. */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapped: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private var snappedPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // Only a change is reported. Settling again on the same position is silent, but coming
        // back to it after another snap reports it again.
        if (position != RecyclerView.NO_POSITION && position != snappedPosition) {
            snappedPosition = position
            onSnapped(position)
        }
    }
}
