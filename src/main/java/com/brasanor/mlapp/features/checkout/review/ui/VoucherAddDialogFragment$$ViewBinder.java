/*
 * Binds the voucher dialog's text input layout, code field and progress bar. bind finds each
 * required id inside source and casts it into the fragment's field, and unbind sets all three
 * fields back to null.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class VoucherAddDialogFragment$$ViewBinder<T extends VoucherAddDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_input_layout_voucher, "field 'textInputLayout'");
    target.textInputLayout = finder.castView(view, R.id.text_input_layout_voucher, "field 'textInputLayout'");
    view = finder.findRequiredView(source, R.id.input_voucher_code, "field 'inputVoucher'");
    target.inputVoucher = finder.castView(view, R.id.input_voucher_code, "field 'inputVoucher'");
    // If progress_voucher is missing, bind fails with an error naming field 'progressVoucher',
    // after the first two fields have already been set.
    view = finder.findRequiredView(source, R.id.progress_voucher, "field 'progressVoucher'");
    target.progressVoucher = finder.castView(view, R.id.progress_voucher, "field 'progressVoucher'");
  }

  @Override public void unbind(T target) {
    target.textInputLayout = null;
    target.inputVoucher = null;
    target.progressVoucher = null;
  }
}
