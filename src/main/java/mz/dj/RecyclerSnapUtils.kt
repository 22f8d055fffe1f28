/*
 * Exposes the snapping helpers of mz.snapping to Java as static methods for a paged RecyclerView.
 */
package mz.dj

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import mz.fj.PagedAdapter
import mz.scrolling.SnapScrollListener
import mz.snapping.attachSnapScrollListener

object RecyclerSnapUtils {
    @JvmStatic
    fun initialPosition(recycler: RecyclerView, adapter: PagedAdapter): Int = mz.snapping.initialPosition(recycler, adapter)

    /**
     * Returns the listener that attachSnapScrollListener gives back.
     */
    @JvmStatic
    fun attachSnapListener(snapHelper: SnapHelper, recycler: RecyclerView, onPageChanged: (Int) -> Unit): SnapScrollListener =
        snapHelper.attachSnapScrollListener(recycler, onPageChanged)
}
