/*
 * Binds a suggestion holder's single RecyclerView field from source and clears it again in unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$SuggestionViewHolder$$ViewBinder<T extends OrderDetailAdapter.SuggestionViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fails, naming suggestionRecyclerView, if list_suggestions is missing or is not the imported
    // support-library RecyclerView.
    view = (View) finder.findRequiredView(source, R.id.list_suggestions, "field 'suggestionRecyclerView'");
    target.suggestionRecyclerView = (RecyclerView) finder.castView(view, R.id.list_suggestions, "field 'suggestionRecyclerView'");
  }

  public void unbind(T target) {
    target.suggestionRecyclerView = null;
  }
}
