/*
 * Binds the views of a StoresExpandableListAdapter.StoresExpandedViewHolder, the expanded store
 * row, by resource id and nulls them on unbind. It sets eight fields: the phone text, the MapView,
 * the phone and directions RelativeLayouts, the product ImageView, the product name and
 * availability texts, and the product info layout. The holder's map field is not set here;
 * OnMapReady fills it in later.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.brasanor.mlapp.R;

public class StoresExpandableListAdapter$StoresExpandedViewHolder$$ViewBinder<T extends StoresExpandableListAdapter.StoresExpandedViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if its id is missing from source. castView
   * converts the found View to the declared field type, such as MapView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_store_phone, "field 'itemPhone'");
    target.itemPhone = finder.castView(view, R.id.text_store_phone, "field 'itemPhone'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_container, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.relative_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.relative_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.relative_directions, "field 'directions'");
    target.directions = finder.castView(view, R.id.relative_directions, "field 'directions'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'buttomProduct'");
    target.buttomProduct = finder.castView(view, R.id.image_product, "field 'buttomProduct'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.availability, "field 'productAvailability'");
    target.productAvailability = finder.castView(view, R.id.availability, "field 'productAvailability'");
    view = finder.findRequiredView(source, R.id.product_info, "field 'relativeProductInfo'");
    target.relativeProductInfo = finder.castView(view, R.id.product_info, "field 'relativeProductInfo'");
  }

  /**
   * Clears all eight bound references; the map field is left as it is.
   */
  @Override public void unbind(T target) {
    target.itemPhone = null;
    target.mapView = null;
    target.phone = null;
    target.directions = null;
    target.buttomProduct = null;
    target.productName = null;
    target.productAvailability = null;
    target.relativeProductInfo = null;
  }
}
