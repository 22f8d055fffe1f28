/*
 * Wires a bank-slip payment holder's two TextView fields to their layout views in bind and nulls
 * them in unbind, so bind must run before the holder uses them.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$PaymentBankslipViewHolder$$ViewBinder<T extends OrderDetailAdapter.PaymentBankslipViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id or a view that is not a TextView fails here, with the quoted field name in the
    // finder's error.
    view = (View) finder.findRequiredView(source, R.id.label_boleto_numbers, "field 'textNumbers'");
    target.textNumbers = (TextView) finder.castView(view, R.id.label_boleto_numbers, "field 'textNumbers'");
    view = (View) finder.findRequiredView(source, R.id.label_copy_numbers, "field 'textCopyNumbers'");
    target.textCopyNumbers = (TextView) finder.castView(view, R.id.label_copy_numbers, "field 'textCopyNumbers'");
  }

  public void unbind(T target) {
    target.textNumbers = null;
    target.textCopyNumbers = null;
  }
}
