/*
 * Wires the five widgets of an OrderProcessedViewHolder from its item view and clears them again.
 * bind looks up each id in source through the Finder, casts the found view to the field's type and
 * assigns it. ButterKnife's findRequiredView fails when an id is absent, and the quoted field name
 * labels that failure. unbind sets every field back to null, so the holder no longer references
 * those views.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderHistoryAdapter$OrderProcessedViewHolder$$ViewBinder<T extends OrderHistoryAdapter.OrderProcessedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The processing holder's binder looks up label_order_number too, so both item layouts need
    // that id.
    view = finder.findRequiredView(source, R.id.label_order_number, "field 'labelOrderNumber'");
    target.labelOrderNumber = finder.castView(view, R.id.label_order_number, "field 'labelOrderNumber'");
    view = finder.findRequiredView(source, R.id.label_order_expected, "field 'labelOrderExpected'");
    target.labelOrderExpected = finder.castView(view, R.id.label_order_expected, "field 'labelOrderExpected'");
    view = finder.findRequiredView(source, R.id.recycler_products, "field 'recyclerProducts'");
    target.recyclerProducts = finder.castView(view, R.id.recycler_products, "field 'recyclerProducts'");
    view = finder.findRequiredView(source, R.id.label_order_status, "field 'labelOrderStatus'");
    target.labelOrderStatus = finder.castView(view, R.id.label_order_status, "field 'labelOrderStatus'");
    view = finder.findRequiredView(source, R.id.label_order_finished_date, "field 'labelOrderFinishedDate'");
    target.labelOrderFinishedDate = finder.castView(view, R.id.label_order_finished_date, "field 'labelOrderFinishedDate'");
  }

  @Override public void unbind(T target) {
    target.labelOrderNumber = null;
    target.labelOrderExpected = null;
    target.recyclerProducts = null;
    target.labelOrderStatus = null;
    target.labelOrderFinishedDate = null;
  }
}
