/*
 * Connects the fragment's four view fields to the views with matching ids in its layout. Each
 * lookup goes through the finder as a required view. The three typed fields are then cast to their
 * declared types, and unbind clears every field again.
 */
package com.brasanor.mlapp.features.products.promotions.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class SpecialOffersFragment$$ViewBinder<T extends SpecialOffersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_offers, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_offers, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.empty_state, "field 'emptyState'");
    // No cast is needed here because the field is declared as a plain View.
    target.emptyState = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulling all four fields drops the fragment's references to the old view hierarchy. The
   * fragment's null check on recyclerView depends on this.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.loading = null;
    target.emptyState = null;
    target.swipeRefreshLayout = null;
  }
}
