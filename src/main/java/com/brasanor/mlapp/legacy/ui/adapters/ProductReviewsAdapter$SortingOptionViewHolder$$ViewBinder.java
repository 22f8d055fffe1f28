/*
 * Wires the single sorting label of ProductReviewsAdapter.SortingOptionViewHolder. bind finds it
 * by id and casts it to a TextView, failing with the quoted name if it is absent, and unbind
 * clears it.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter$SortingOptionViewHolder$$ViewBinder<T extends ProductReviewsAdapter.SortingOptionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_sorting_options, "field 'sortingLabel'");
    target.sortingLabel = finder.castView(view, R.id.txt_sorting_options, "field 'sortingLabel'");
  }

  @Override public void unbind(T target) {
    target.sortingLabel = null;
  }
}
