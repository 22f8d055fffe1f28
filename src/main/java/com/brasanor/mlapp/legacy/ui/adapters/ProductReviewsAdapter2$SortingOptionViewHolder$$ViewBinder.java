/*
 * Binds the single sorting label of a SortingOptionViewHolder. bind finds the view with that id
 * under source and assigns it, cast to the field's TextView type, and unbind sets it back to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter2$SortingOptionViewHolder$$ViewBinder<T extends ProductReviewsAdapter2.SortingOptionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_sorting_options, "field 'sortingLabel'");
    target.sortingLabel = finder.castView(view, R.id.txt_sorting_options, "field 'sortingLabel'");
  }

  @Override public void unbind(T target) {
    target.sortingLabel = null;
  }
}
