/*
 * Connects a ProductGalleryActivity's image pager, thumbnail carousel and toolbar to its layout
 * through ButterKnife's Finder. bind runs the BaseActivity binder first and then looks up and
 * casts the three views. unbind nulls the same three fields after the superclass has done its
 * part. No listeners are set here.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductGalleryActivity$$ViewBinder<T extends ProductGalleryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // If a view is missing or has the wrong type, the lookup or cast throws an error that
        // names the field in quotes.
        View view = (View) finder.findRequiredView(source, R.id.pager_images, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager_images, "field 'pager'");
        view = (View) finder.findRequiredView(source, R.id.recycler_carrousel, "field 'carrouselRecycler'");
        target.carrouselRecycler = (RecyclerView) finder.castView(view, R.id.recycler_carrousel, "field 'carrouselRecycler'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields drops the activity's references to the views once it is unbound.
        super.unbind(target);
        target.pager = null;
        target.carrouselRecycler = null;
        target.toolbar = null;
    }
}
