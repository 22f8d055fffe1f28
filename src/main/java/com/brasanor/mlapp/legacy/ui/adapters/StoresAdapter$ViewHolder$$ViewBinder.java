/*
 * Binds the four text views of a StoresAdapter.ViewHolder to views in its row layout by resource
 * id, and sets them back to null on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class StoresAdapter$ViewHolder$$ViewBinder<T extends StoresAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by its id and then cast to the field's type,
   * AppCompatTextView. The quoted string names the target field for the error raised when a view
   * is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_address, "field 'textStreet'");
    target.textStreet = finder.castView(view, R.id.store_address, "field 'textStreet'");
    view = finder.findRequiredView(source, R.id.store_state_city, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.store_state_city, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.store_distance, "field 'textDistance'");
    target.textDistance = finder.castView(view, R.id.store_distance, "field 'textDistance'");
    view = finder.findRequiredView(source, R.id.store_shipping_days, "field 'textShippingTime'");
    target.textShippingTime = finder.castView(view, R.id.store_shipping_days, "field 'textShippingTime'");
  }

  /**
   * Only the four field references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.textStreet = null;
    target.textCity = null;
    target.textDistance = null;
    target.textShippingTime = null;
  }
}
