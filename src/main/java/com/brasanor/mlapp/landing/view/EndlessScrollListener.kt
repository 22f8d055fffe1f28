/*
 * Compares the item count between scroll callbacks to decide when the next page is due.
 */
package com.brasanor.mlapp.landing.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore] with its number: 2, 3…) when the list is scrolled to within [threshold]
 * rows of its end, once per page: a new request waits until the list has grown.
 */
abstract class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager?,
    private val threshold: Int = 4
) : RecyclerView.OnScrollListener() {

    private var page = 1
    private var lastCount = 0
    private var loading = false

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A null layout manager, or one that is not a LinearLayoutManager, makes every scroll a
        // no-op.
        val manager = layoutManager as? LinearLayoutManager ?: return
        val total = manager.itemCount
        // A list that has shrunk counts as a new list: paging restarts from 1 and any pending load
        // is dropped.
        if (total < lastCount) {
            page = 1
            loading = false
        }
        if (loading && total > lastCount) loading = false
        lastCount = total
        // Only downward scrolls count. With threshold 4 and 20 rows, a last visible index of 16
        // gives 20 ≥ 20 and asks for page 2. A page that adds no rows leaves loading set until the
        // list shrinks.
        if (!loading && dy > 0 && manager.findLastVisibleItemPosition() + threshold >= total) {
            page++
            loading = true
            onLoadMore(page)
        }
    }
}
