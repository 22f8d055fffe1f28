/*
 * Fills and empties the two view fields of SuggestionsViewHolder. bind looks up each required view
 * by id under the source and casts it into its field, failing with the quoted field name when the
 * view is absent. unbind sets both fields back to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class SuggestionsViewHolder$$ViewBinder<T extends SuggestionsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_suggestions, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_suggestions, "field 'progress'");
    view = finder.findRequiredView(source, R.id.recycler_suggestions, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_suggestions, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.progress = null;
    target.recyclerView = null;
  }
}
