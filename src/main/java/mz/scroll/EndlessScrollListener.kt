/*
 * Triggers infinite scrolling. Subclasses fetch the page that onLoadMore names, and the listener
 * watches the item count to tell when that page has arrived.
 */
package mz.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [threshold] rows of its end, once per page: a new
 * request waits until the list has grown.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int = 3
) : RecyclerView.OnScrollListener() {

    private var page = 0
    private var lastCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (total < lastCount) resetState()
        if (loading && total > lastCount) {
            loading = false
            lastCount = total
        }
        // Example with threshold 3 and 20 items: scrolling down until the last visible position
        // reaches 17 calls onLoadMore(1, 20). Nothing more is asked until the count exceeds 20. An
        // empty list never triggers a request.
        if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() + threshold >= total) {
            page++
            loading = true
            onLoadMore(page, total)
        }
    }

    /** Starts over from the first page (after a refresh). */
    fun resetState() {
        page = 0
        lastCount = 0
        loading = true
    }
}
