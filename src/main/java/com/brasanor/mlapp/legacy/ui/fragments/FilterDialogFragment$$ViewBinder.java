/*
 * Binds FilterDialogFragment's seven view fields to views found by id in the given source, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a layout missing any of these
 * ids fails at bind time, and the string argument names the field in that failure message. The ids
 * and field names must stay in step with the @Bind annotations on the fragment's fields.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class FilterDialogFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.FilterDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and castView converts it to each field's declared
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.price_1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.price_1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.price_2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.price_2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.rangebar, "field 'rangeBar'");
    target.rangeBar = finder.castView(view, R.id.rangebar, "field 'rangeBar'");
    view = finder.findRequiredView(source, R.id.list_brands, "field 'listBrands'");
    target.listBrands = finder.castView(view, R.id.list_brands, "field 'listBrands'");
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel'");
    target.buttonCancel = finder.castView(view, R.id.button_cancel, "field 'buttonCancel'");
    view = finder.findRequiredView(source, R.id.button_ok, "field 'buttonOk'");
    target.buttonOk = finder.castView(view, R.id.button_ok, "field 'buttonOk'");
    view = finder.findRequiredView(source, R.id.button_clean, "field 'buttonClean'");
    target.buttonClean = finder.castView(view, R.id.button_clean, "field 'buttonClean'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every bound field so the fragment no longer holds references to the views.
    target.text1 = null;
    target.text2 = null;
    target.rangeBar = null;
    target.listBrands = null;
    target.buttonCancel = null;
    target.buttonOk = null;
    target.buttonClean = null;
  }
}
