/*
 * Binds the empty-state holder's text view: bind looks up the required empty_text view in the
 * source, casts it and stores it in viewEmptyText, and unbind sets that field back to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PickupStoresAdapter$EmptyStateViewHolder$$ViewBinder<T extends PickupStoresAdapter.EmptyStateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'viewEmptyText'");
    target.viewEmptyText = finder.castView(view, R.id.empty_text, "field 'viewEmptyText'");
  }

  @Override public void unbind(T target) {
    target.viewEmptyText = null;
  }
}
