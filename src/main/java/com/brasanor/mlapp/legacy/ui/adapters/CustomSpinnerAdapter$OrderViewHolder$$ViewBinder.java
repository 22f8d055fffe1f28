/*
 * Fills the itemTitle field of a CustomSpinnerAdapter.OrderViewHolder with the TextView found
 * under R.id.title in the source view, and clears that field again on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CustomSpinnerAdapter$OrderViewHolder$$ViewBinder<T extends CustomSpinnerAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout has no R.id.title view.
    view = finder.findRequiredView(source, R.id.title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.title, "field 'itemTitle'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
  }
}
