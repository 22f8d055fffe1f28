/*
 * Binds the complaint warning dialog's two text views by id to the fragment's fields. The Finder
 * throws if either view is missing or of the wrong type, and unbind nulls both fields.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ComplaintWarningDialogFragment$$ViewBinder<T extends ComplaintWarningDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_mediation_warning, "field 'mediationWarning'");
    target.mediationWarning = finder.castView(view, R.id.txt_mediation_warning, "field 'mediationWarning'");
    view = finder.findRequiredView(source, R.id.txt_continue_with_seller, "field 'continueWithSeller'");
    target.continueWithSeller = finder.castView(view, R.id.txt_continue_with_seller, "field 'continueWithSeller'");
  }

  @Override public void unbind(T target) {
    target.mediationWarning = null;
    target.continueWithSeller = null;
  }
}
