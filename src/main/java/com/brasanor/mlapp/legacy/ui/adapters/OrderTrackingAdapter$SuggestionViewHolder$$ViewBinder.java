/*
 * Connects SuggestionViewHolder's single field to the list_suggestions RecyclerView in the
 * suggestions card, failing through findRequiredView when that id is absent; unbind clears it
 * again.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderTrackingAdapter$SuggestionViewHolder$$ViewBinder<T extends OrderTrackingAdapter.SuggestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_suggestions, "field 'suggestionRecyclerView'");
    target.suggestionRecyclerView = finder.castView(view, R.id.list_suggestions, "field 'suggestionRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.suggestionRecyclerView = null;
  }
}
