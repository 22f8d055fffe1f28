/*
 * Binds the nine text views of the order summary to the target holder and nulls them in unbind;
 * they hold product, services, shipment, voucher and total amounts, some with their labels. Each
 * is a required lookup followed by a cast. So the summary layout must contain all nine IDs as text
 * views, or bind fails naming the field.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$SummaryViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.SummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Shipment binds only its value view, while products, services and voucher each bind both a
   * label and a value.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_product, "field 'textProductLabel'");
    target.textProductLabel = finder.castView(view, R.id.label_product, "field 'textProductLabel'");
    view = finder.findRequiredView(source, R.id.label_product_value, "field 'textProductTotal'");
    target.textProductTotal = finder.castView(view, R.id.label_product_value, "field 'textProductTotal'");
    view = finder.findRequiredView(source, R.id.label_services, "field 'textServicesLabel'");
    target.textServicesLabel = finder.castView(view, R.id.label_services, "field 'textServicesLabel'");
    view = finder.findRequiredView(source, R.id.label_services_value, "field 'textServicesTotal'");
    target.textServicesTotal = finder.castView(view, R.id.label_services_value, "field 'textServicesTotal'");
    view = finder.findRequiredView(source, R.id.label_shipment_value, "field 'textShippingTotal'");
    target.textShippingTotal = finder.castView(view, R.id.label_shipment_value, "field 'textShippingTotal'");
    view = finder.findRequiredView(source, R.id.label_voucher, "field 'textVoucher'");
    target.textVoucher = finder.castView(view, R.id.label_voucher, "field 'textVoucher'");
    view = finder.findRequiredView(source, R.id.label_voucher_value, "field 'textVoucherValue'");
    target.textVoucherValue = finder.castView(view, R.id.label_voucher_value, "field 'textVoucherValue'");
    // textTotal and textTotalCash come from two separate IDs, label_total_value and
    // label_total_cash_value, so each total can be filled independently.
    view = finder.findRequiredView(source, R.id.label_total_value, "field 'textTotal'");
    target.textTotal = finder.castView(view, R.id.label_total_value, "field 'textTotal'");
    view = finder.findRequiredView(source, R.id.label_total_cash_value, "field 'textTotalCash'");
    target.textTotalCash = finder.castView(view, R.id.label_total_cash_value, "field 'textTotalCash'");
  }

  /**
   * Clears all nine fields in the same order bind set them.
   */
  @Override public void unbind(T target) {
    target.textProductLabel = null;
    target.textProductTotal = null;
    target.textServicesLabel = null;
    target.textServicesTotal = null;
    target.textShippingTotal = null;
    target.textVoucher = null;
    target.textVoucherValue = null;
    target.textTotal = null;
    target.textTotalCash = null;
  }
}
