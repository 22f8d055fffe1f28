/*
 * One object is both the thumbnails' click listener and the pager's page-change listener, so it
 * must be registered in both places. A thumbnail's adapter position is used directly as the page
 * index, so thumbnails and pages must share the same order and count.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasanor.mlapp.legacy.ui.adapters.GalleryThumbnailsAdapter;

/**
 * Keeps the gallery's pager and its thumbnail strip in step: a tapped thumbnail turns the pager to
 * its picture, and a page turned in the pager marks and scrolls to its thumbnail.
 */
public class GalleryOrchestrator implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private final ViewPager pager;
    private final RecyclerView carrousel;

    public GalleryOrchestrator(ViewPager pager, RecyclerView carrousel) {
        this.pager = pager;
        this.carrousel = carrousel;
    }

    @Override
    public void onClick(View thumbnail) {
        // The clicked view must be a direct child of the carrousel. A child being removed or not
        // yet laid out reports NO_POSITION and is ignored.
        int position = carrousel.getChildAdapterPosition(thumbnail);
        if (position != RecyclerView.NO_POSITION) {
            // When this changes the page, the pager calls onPageSelected, which marks and scrolls
            // to the same thumbnail; a click updates the strip through that path.
            pager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        RecyclerView.Adapter adapter = carrousel.getAdapter();
        // The selection mark is updated only when the adapter is GalleryThumbnailsAdapter; any
        // other adapter is still scrolled.
        if (adapter instanceof GalleryThumbnailsAdapter) {
            ((GalleryThumbnailsAdapter) adapter).setNewSelected(position);
        }
        carrousel.smoothScrollToPosition(position);
    }

    /**
     * Only the final page selection is used, so scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
