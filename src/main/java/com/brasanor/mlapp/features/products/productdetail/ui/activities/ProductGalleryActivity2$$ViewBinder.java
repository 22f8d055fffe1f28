/*
 * Connects a ProductGalleryActivity2 to its layout: bind runs the base binder first, then looks up
 * the image pager, the thumbnail carousel and the toolbar by id and stores them in the activity's
 * fields, and unbind clears the same three fields after the base unbind.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class ProductGalleryActivity2$$ViewBinder<T extends ProductGalleryActivity2> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView casts the view to
    // the field's type; the quoted text appears only in those errors.
    view = finder.findRequiredView(source, R.id.pager_images, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager_images, "field 'pager'");
    view = finder.findRequiredView(source, R.id.recycler_carrousel, "field 'carrouselRecycler'");
    target.carrouselRecycler = finder.castView(view, R.id.recycler_carrousel, "field 'carrouselRecycler'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.pager = null;
    target.carrouselRecycler = null;
    target.toolbar = null;
  }
}
