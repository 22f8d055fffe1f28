/*
 * Picks a carousel's start position and attaches a snap listener that reports each snapped
 * position.
 */
package mz.snapping

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import mz.fj.PagedAdapter
import mz.scrolling.SnapScrollListener

/**
 * Where a carousel starts: its first page, in the middle of the repeated pages when the adapter repeats
 * them (so the user can swipe either way).
 */
fun initialPosition(recycler: RecyclerView, adapter: PagedAdapter): Int {
    val pages = adapter.pageCount()
    val count = recycler.adapter?.itemCount ?: pages
    if (pages <= 1 || count <= pages) return 0
    val middle = count / 2
    // Rounds the middle down to a multiple of the page count, so the first page shows: 3 pages
    // over 100 items gives middle 50, minus 50 % 3 = 2, so 48.
    return middle - middle % pages
}

/** Listens to the list and tells [onSnapped] each position it snaps to. */
fun SnapHelper.attachSnapScrollListener(recycler: RecyclerView, onSnapped: (Int) -> Unit): SnapScrollListener =
    SnapScrollListener(this, onSnapped).also { recycler.addOnScrollListener(it) }
