/*
 * Builds each page on demand: getItem makes a new ZoomableImageFragment from the string at that
 * position. getCount reads the size of the list passed in, which is kept by reference, so the
 * pages follow that list.
 */
package com.brasanor.mlapp.legacy.ui.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brasanor.mlapp.legacy.ui.fragments.ZoomableImageFragment;

import java.util.List;

/**
 * One zoomable picture per page of the full-screen gallery.
 */
public class ProductGalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> images;

    public ProductGalleryPagerAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return ZoomableImageFragment.createWith(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
