/*
 * Binds WishlistFragment's views for ButterKnife: bind looks up each required view by id in the
 * source and casts it where the field type needs it. It then stores each view on the target and
 * attaches debounced click listeners that forward taps on the retry image and the home button to
 * onTryAgain and goToHome. unbind clears the four view fields again, while the listeners stay on
 * their views.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class WishlistFragment$$ViewBinder<T extends WishlistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = (FrameLayout) finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    view = finder.findRequiredView(source, R.id.empty_wishlist, "field 'blankstateView'");
    // blankstateView is typed as a plain View, so no cast is needed.
    target.blankstateView = view;
    view = finder.findRequiredView(source, R.id.recycler_wishlist, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_wishlist, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    // The debouncing listener drops a click that follows right after a handled one, so a double
    // tap does not run onTryAgain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTryAgain(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_home, "method 'goToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToHome(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.frameConnectionError = null;
    target.blankstateView = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
