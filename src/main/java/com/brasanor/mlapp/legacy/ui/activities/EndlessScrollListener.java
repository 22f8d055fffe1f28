package com.brasanor.mlapp.legacy.ui.activities;

import android.widget.AbsListView;

import com.brasanor.mlapp.legacy.ui.fragments.ProductBaseFragment;

/**
 * Asks for the next page of a product list or grid when the user scrolls within a few rows of its
 * end. After asking, it waits until the list has grown before it asks again; reset starts over
 * after the list is refilled.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final ProductBaseFragment fragment;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public EndlessScrollListener(ProductBaseFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    public void reset() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && totalItemCount > 0 && fragment.isAdded()
                && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
