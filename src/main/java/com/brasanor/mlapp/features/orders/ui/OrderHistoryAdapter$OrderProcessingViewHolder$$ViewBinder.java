/*
 * Looks up label_order_number in an OrderProcessingViewHolder's item view, casts it and stores it
 * in labelOrderNumber. unbind clears that single field. A missing id makes findRequiredView fail,
 * and the quoted field name appears in the message.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderHistoryAdapter$OrderProcessingViewHolder$$ViewBinder<T extends OrderHistoryAdapter.OrderProcessingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_order_number, "field 'labelOrderNumber'");
    target.labelOrderNumber = finder.castView(view, R.id.label_order_number, "field 'labelOrderNumber'");
  }

  @Override public void unbind(T target) {
    target.labelOrderNumber = null;
  }
}
