/*
 * Binds the zipcode input and the OK and cancel buttons of a CalculateClicked target from a source
 * view. unbind nulls all three so the target keeps no view references afterward.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BasketFragment$CalculateClicked$$ViewBinder<T extends BasketFragment.CalculateClicked> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing, naming the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_zipcode, "field 'editZipcode'");
    target.editZipcode = finder.castView(view, R.id.edit_zipcode, "field 'editZipcode'");
    view = finder.findRequiredView(source, R.id.button_ok, "field 'buttonOk'");
    target.buttonOk = finder.castView(view, R.id.button_ok, "field 'buttonOk'");
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel'");
    target.buttonCancel = finder.castView(view, R.id.button_cancel, "field 'buttonCancel'");
  }

  @Override public void unbind(T target) {
    target.editZipcode = null;
    target.buttonOk = null;
    target.buttonCancel = null;
  }
}
