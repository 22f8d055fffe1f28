/*
 * Binds BasketFragment's views from a source object by id, assigning six view fields and attaching
 * debounced click handlers to the home button and the retry image. bind must run before the
 * fragment touches those fields. unbind clears the same six fields so the fragment stops
 * referencing views that are gone.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class BasketFragment$$ViewBinder<T extends BasketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to the field's type. The quoted text names the field or
   * method in the error raised when a required view is missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_products, "field 'recyclerProducts'");
    target.recyclerProducts = finder.castView(view, R.id.recycler_products, "field 'recyclerProducts'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.linear_suggestions, "field 'linearSuggestions'");
    target.linearSuggestions = finder.castView(view, R.id.linear_suggestions, "field 'linearSuggestions'");
    view = finder.findRequiredView(source, R.id.list_suggestions, "field 'suggestionsList'");
    target.suggestionsList = finder.castView(view, R.id.list_suggestions, "field 'suggestionsList'");
    view = finder.findRequiredView(source, R.id.progress_suggestions, "field 'progressSuggestions'");
    target.progressSuggestions = finder.castView(view, R.id.progress_suggestions, "field 'progressSuggestions'");
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    // The two clickable views are not kept in fields, so unbind has nothing to clear for them. The
    // debouncing listener suppresses rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.button_home, "method 'backToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backToHome();
    }
    });
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike backToHome, onTryAgain receives the clicked view.
        target.onTryAgain(p0);
    }
    });
  }

  /**
   * Only the six fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.recyclerProducts = null;
    target.emptyView = null;
    target.linearSuggestions = null;
    target.suggestionsList = null;
    target.progressSuggestions = null;
    target.frameConnectionError = null;
  }
}
