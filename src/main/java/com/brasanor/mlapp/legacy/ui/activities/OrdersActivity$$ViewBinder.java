/*
 * Connects an OrdersActivity to its layout after the base binder runs. Six views are looked up as
 * required and stored in the activity's fields, and the retry image is wired to onTryAgain through
 * a debouncing listener. unbind clears the six fields after the base unbind.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class OrdersActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.OrdersActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id fails binding at this point, and the message names the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_orders, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_orders, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_orders, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_orders, "field 'progress'");
    // errorView and viewDisableOrders are plain View fields, so the found view is stored without
    // castView.
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.view_disable_orders, "field 'viewDisableOrders'");
    target.viewDisableOrders = view;
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTryAgain(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on the retry image stays on that view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progress = null;
    target.errorView = null;
    target.viewDisableOrders = null;
  }
}
