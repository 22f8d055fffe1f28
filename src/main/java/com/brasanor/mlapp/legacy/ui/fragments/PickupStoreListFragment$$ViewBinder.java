/*
 * Wires the store-list fragment's image, search field and recycler fields to their views and
 * routes clicks on the current-location image to onSearchByLocationClick, while unbind sets the
 * three fields back to null.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class PickupStoreListFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.PickupStoreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_search_list, "field 'image'");
    target.image = finder.castView(view, R.id.image_search_list, "field 'image'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.recycler_pickup_stores, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_pickup_stores, "field 'recyclerView'");
    // This view is looked up only to attach the click listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_current_location, "method 'onSearchByLocationClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap starts one location search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchByLocationClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.editSearch = null;
    target.recyclerView = null;
  }
}
