/*
 * Connects an option row's layout to OptionViewHolder when its constructor calls ButterKnife.bind.
 * Each of the three ids must be present under source or findRequiredView fails and names the
 * field, and castView gives the field's declared type. unbind nulls the same three fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PaymentsListAdapter$OptionViewHolder$$ViewBinder<T extends PaymentsListAdapter.OptionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_payment, "field 'imagePayment'");
    target.imagePayment = finder.castView(view, R.id.image_payment, "field 'imagePayment'");
    view = finder.findRequiredView(source, R.id.payment_text, "field 'textPayment'");
    target.textPayment = finder.castView(view, R.id.payment_text, "field 'textPayment'");
    view = finder.findRequiredView(source, R.id.label_disclaimer, "field 'textDisclaimer'");
    target.textDisclaimer = finder.castView(view, R.id.label_disclaimer, "field 'textDisclaimer'");
  }

  @Override public void unbind(T target) {
    target.imagePayment = null;
    target.textPayment = null;
    target.textDisclaimer = null;
  }
}
