/*
 * Binds the description label, the title label and the add-or-change button of
 * CheckoutReviewAdapter.VoucherViewHolder by finding each id in source and casting it into the
 * matching field. unbind sets all three fields back to null.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$VoucherViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.VoucherViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_description, "field 'labelDescription'");
    target.labelDescription = finder.castView(view, R.id.label_description, "field 'labelDescription'");
    view = finder.findRequiredView(source, R.id.label_voucher_title, "field 'labelTitle'");
    target.labelTitle = finder.castView(view, R.id.label_voucher_title, "field 'labelTitle'");
    // The button is bound the same way as the labels; castView yields whatever type the holder
    // declares for buttonAddOrChange.
    view = finder.findRequiredView(source, R.id.button_add_or_change, "field 'buttonAddOrChange'");
    target.buttonAddOrChange = finder.castView(view, R.id.button_add_or_change, "field 'buttonAddOrChange'");
  }

  @Override public void unbind(T target) {
    target.labelDescription = null;
    target.labelTitle = null;
    target.buttonAddOrChange = null;
  }
}
