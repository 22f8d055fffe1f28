/*
 * Binds the delivery row's type-and-time label, shipping-price label and edit icon to the target
 * holder and nulls them in unbind. A missing ID or wrong view type makes bind fail with the quoted
 * field name.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$DeliveryTypeViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.DeliveryTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView repeats the ID and description, so a type mismatch reports the same field that a
   * missing view would.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_delivery_type_and_time, "field 'labelDeliveryTypeAndTime'");
    target.labelDeliveryTypeAndTime = finder.castView(view, R.id.label_delivery_type_and_time, "field 'labelDeliveryTypeAndTime'");
    view = finder.findRequiredView(source, R.id.label_shipping_price, "field 'labelShippingPrice'");
    target.labelShippingPrice = finder.castView(view, R.id.label_shipping_price, "field 'labelShippingPrice'");
    view = finder.findRequiredView(source, R.id.img_edit_delivery_type, "field 'imageEditDeliveryType'");
    target.imageEditDeliveryType = finder.castView(view, R.id.img_edit_delivery_type, "field 'imageEditDeliveryType'");
  }

  /**
   * Nulls the three fields bind set.
   */
  @Override public void unbind(T target) {
    target.labelDeliveryTypeAndTime = null;
    target.labelShippingPrice = null;
    target.imageEditDeliveryType = null;
  }
}
