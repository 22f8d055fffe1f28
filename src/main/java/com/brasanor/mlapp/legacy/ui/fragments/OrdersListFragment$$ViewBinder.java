/*
 * Binds the orders list views by id. The recycler view, swipe layout and progress bar are cast to
 * their field types, while the error, empty-state and disabled-orders views are stored as plain
 * Views. A debounced click listener on the retry image forwards to the fragment's onTryAgain.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class OrdersListFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.OrdersListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_orders, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_orders, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_orders, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_orders, "field 'progress'");
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'errorView'");
    // No castView call is made here, because the target field is declared as View.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.empty_state_view, "field 'emptyStateView'");
    target.emptyStateView = view;
    view = finder.findRequiredView(source, R.id.view_disable_orders, "field 'viewDisableOrders'");
    target.viewDisableOrders = view;
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    // DebouncingOnClickListener ignores further clicks posted in the same frame, so a quick double
    // tap on retry does not call onTryAgain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTryAgain(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the retry listener set in bind is left on its view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progress = null;
    target.errorView = null;
    target.emptyStateView = null;
    target.viewDisableOrders = null;
  }
}
