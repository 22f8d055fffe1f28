/*
 * Binds the header row holder's order number and order date TextViews by id, each as a required
 * view cast into its field. unbind sets both fields back to null so the holder drops its view
 * references.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$HeaderViewHolder$$ViewBinder<T extends OrderDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_order_number, "field 'textOrderNumber'");
    target.textOrderNumber = finder.castView(view, R.id.label_order_number, "field 'textOrderNumber'");
    view = finder.findRequiredView(source, R.id.label_date_value, "field 'textOrderDate'");
    target.textOrderDate = finder.castView(view, R.id.label_date_value, "field 'textOrderDate'");
  }

  @Override
  public void unbind(T target) {
    target.textOrderNumber = null;
    target.textOrderDate = null;
  }
}
