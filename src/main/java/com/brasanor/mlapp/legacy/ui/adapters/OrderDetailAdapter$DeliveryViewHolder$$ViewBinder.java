/*
 * Binds the delivery row holder's five TextView fields to views looked up by id in the source, and
 * clears them on unbind. bind calls findRequiredView for each id, which fails with the quoted
 * field name when the layout lacks that id. castView then stores the view in the matching field.
 * unbind sets the same five fields to null, so the holder no longer refers to the views of a
 * detached row.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$DeliveryViewHolder$$ViewBinder<T extends OrderDetailAdapter.DeliveryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_delivery_type_value, "field 'textDeliveryType'");
    target.textDeliveryType = finder.castView(view, R.id.label_delivery_type_value, "field 'textDeliveryType'");
    view = finder.findRequiredView(source, R.id.label_address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.label_address, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.label_address_village, "field 'textVillage'");
    target.textVillage = finder.castView(view, R.id.label_address_village, "field 'textVillage'");
    view = finder.findRequiredView(source, R.id.label_address_zipcode, "field 'textZipcode'");
    target.textZipcode = finder.castView(view, R.id.label_address_zipcode, "field 'textZipcode'");
    // The title field takes the label_delivery_address view; onBindDelivery switches its text
    // between the address title and the store-pickup label.
    view = finder.findRequiredView(source, R.id.label_delivery_address, "field 'textDeliveryTitle'");
    target.textDeliveryTitle = finder.castView(view, R.id.label_delivery_address, "field 'textDeliveryTitle'");
  }

  @Override
  public void unbind(T target) {
    target.textDeliveryType = null;
    target.textAddress = null;
    target.textVillage = null;
    target.textZipcode = null;
    target.textDeliveryTitle = null;
  }
}
