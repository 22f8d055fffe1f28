/*
 * Binds CategoriesListFragment's list, progress bar and error frame, and makes the retry image
 * call the fragment's onTryAgain. A missing or mistyped view makes the Finder throw.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class CategoriesListFragment$$ViewBinder<T extends CategoriesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_categories, "field 'categoriesRecyclerView'");
    target.categoriesRecyclerView = finder.castView(view, R.id.recyclerview_categories, "field 'categoriesRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_categories, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loading_categories, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    // The retry image gets no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    // The debouncing listener drops taps that come in rapid succession, so a fast double tap
    // starts one refetch rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTryAgain(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.categoriesRecyclerView = null;
    target.loadingBar = null;
    target.frameConnectionError = null;
  }
}
