/*
 * Binds the single view label_boleto_value to the holder's textValue field and clears it in
 * unbind; bind fails if the layout lacks that ID or it is not the field's type.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$BankSlipViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.BankSlipViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_boleto_value, "field 'textValue'");
    target.textValue = finder.castView(view, R.id.label_boleto_value, "field 'textValue'");
  }

  @Override public void unbind(T target) {
    target.textValue = null;
  }
}
