/*
 * Binds the two labels of CheckoutReviewAdapter.TitleDeliveryViewHolder. bind looks up each view
 * by id inside source and casts it into the holder's field. unbind clears both fields so the
 * holder drops its view references.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$TitleDeliveryViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.TitleDeliveryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this field description when source has no such
    // id.
    view = finder.findRequiredView(source, R.id.label_delivery_number, "field 'labelDeliveryNumber'");
    target.labelDeliveryNumber = finder.castView(view, R.id.label_delivery_number, "field 'labelDeliveryNumber'");
    view = finder.findRequiredView(source, R.id.label_seller_description, "field 'labelSellerDescription'");
    target.labelSellerDescription = finder.castView(view, R.id.label_seller_description, "field 'labelSellerDescription'");
  }

  @Override public void unbind(T target) {
    target.labelDeliveryNumber = null;
    target.labelSellerDescription = null;
  }
}
