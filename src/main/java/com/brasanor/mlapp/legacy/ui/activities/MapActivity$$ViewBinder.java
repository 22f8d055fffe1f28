package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Binds MapActivity's views after the base binder.
 */
public class MapActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.MapActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress_stores, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_stores, "field 'progress'");
    view = finder.findRequiredView(source, R.id.product_header, "field 'productHeader'");
    target.productHeader = finder.castView(view, R.id.product_header, "field 'productHeader'");
    view = finder.findRequiredView(source, R.id.product_header_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_header_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_header_availability, "field 'productAvailability'");
    target.productAvailability = finder.castView(view, R.id.product_header_availability, "field 'productAvailability'");
    view = finder.findRequiredView(source, R.id.stores_container, "field 'storesContainer'");
    target.storesContainer = finder.castView(view, R.id.stores_container, "field 'storesContainer'");
    view = finder.findRequiredView(source, R.id.stores_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.stores_map, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.progress = null;
    target.productHeader = null;
    target.productName = null;
    target.productAvailability = null;
    target.storesContainer = null;
    target.mapView = null;
  }
}
