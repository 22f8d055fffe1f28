/*
 * Fills the orders fragment's five view fields from its layout and clears them again. bind looks
 * each view up by id through the Finder's findRequiredView and casts the first three to their
 * field types. unbind sets every field back to null so the fragment stops referencing its views.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrdersHistoryFragment$$ViewBinder<T extends OrdersHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_orders, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_orders, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_orders, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_orders, "field 'progress'");
    // No cast is needed for emptyStateView and viewRoot because both fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.empty_state_view, "field 'emptyStateView'");
    target.emptyStateView = view;
    view = finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewRoot = view;
  }

  /**
   * After this runs, the fragment code that touches these fields (for example displayResult) sees
   * null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progress = null;
    target.emptyStateView = null;
    target.viewRoot = null;
  }
}
