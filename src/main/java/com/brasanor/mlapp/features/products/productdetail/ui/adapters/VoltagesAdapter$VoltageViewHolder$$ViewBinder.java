/*
 * Binds a VoltageViewHolder's radioButton to the row's view with id detail_radio_voltage, failing
 * when the row lacks it. unbind sets the field back to null.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class VoltagesAdapter$VoltageViewHolder$$ViewBinder<T extends VoltagesAdapter.VoltageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_radio_voltage, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.detail_radio_voltage, "field 'radioButton'");
  }

  @Override
  public void unbind(T target) {
    target.radioButton = null;
  }
}
