/*
 * Connects a totals row holder's three TextView fields, products value, shipping value and total
 * value, to their views in bind and sets them to null in unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$TotalViewHolder$$ViewBinder<T extends OrderDetailAdapter.TotalViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The three lookups run in this order; the first id that is missing or not a TextView stops
    // bind with that field's name, leaving the later fields as they were.
    view = (View) finder.findRequiredView(source, R.id.label_product_value, "field 'textProductsValue'");
    target.textProductsValue = (TextView) finder.castView(view, R.id.label_product_value, "field 'textProductsValue'");
    view = (View) finder.findRequiredView(source, R.id.label_shipment_value, "field 'textShippingValue'");
    target.textShippingValue = (TextView) finder.castView(view, R.id.label_shipment_value, "field 'textShippingValue'");
    view = (View) finder.findRequiredView(source, R.id.label_total_value, "field 'textTotalValue'");
    target.textTotalValue = (TextView) finder.castView(view, R.id.label_total_value, "field 'textTotalValue'");
  }

  public void unbind(T target) {
    target.textProductsValue = null;
    target.textShippingValue = null;
    target.textTotalValue = null;
  }
}
