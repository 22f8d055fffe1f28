/*
 * Finds the deliveries recycler view and the progress bar by id in the bound source and stores
 * them in the fragment's fields; unbind nulls both.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailTrackingFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.OrderDetailTrackingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required: if either id is missing from the layout, bind throws, and the
    // second lookup is not reached when the first fails.
    view = finder.findRequiredView(source, R.id.recycler_order_deliveries, "field 'recyclerViewDeliveries'");
    target.recyclerViewDeliveries = finder.castView(view, R.id.recycler_order_deliveries, "field 'recyclerViewDeliveries'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewDeliveries = null;
    target.progressBar = null;
  }
}
