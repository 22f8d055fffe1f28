/*
 * Binds the amount label and a nested RecyclerView for discount descriptions to the target holder,
 * then nulls both in unbind.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$PaypalViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.PaypalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_paypal_value, "field 'textValue'");
    target.textValue = finder.castView(view, R.id.label_paypal_value, "field 'textValue'");
    // The nested list is cast to RecyclerView, so the element with recycler_discount_description
    // must be a RecyclerView or a subclass; anything else fails here with the field's description.
    view = finder.findRequiredView(source, R.id.recycler_discount_description, "field 'recyclerDiscountDescription'");
    target.recyclerDiscountDescription = finder.castView(view, R.id.recycler_discount_description, "field 'recyclerDiscountDescription'");
  }

  @Override public void unbind(T target) {
    target.textValue = null;
    target.recyclerDiscountDescription = null;
  }
}
