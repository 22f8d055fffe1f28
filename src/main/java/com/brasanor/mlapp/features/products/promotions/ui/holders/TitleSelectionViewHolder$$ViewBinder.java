/*
 * Binds the single label_title view of an item layout into a TitleSelectionViewHolder as a
 * TextView, and clears it on unbind.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class TitleSelectionViewHolder$$ViewBinder<T extends TitleSelectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_title, "field 'labelTitle'");
    target.labelTitle = finder.castView(view, R.id.label_title, "field 'labelTitle'");
  }

  /**
   * Clearing labelTitle leaves the holder without a reference to the bound TextView.
   */
  @Override public void unbind(T target) {
    target.labelTitle = null;
  }
}
