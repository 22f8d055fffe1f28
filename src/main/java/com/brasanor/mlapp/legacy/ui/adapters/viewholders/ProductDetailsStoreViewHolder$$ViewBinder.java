/*
 * Binds ProductDetailsStoreViewHolder's near-stores label, store-address label, store container
 * and store image, all as required lookups.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsStoreViewHolder$$ViewBinder<T extends ProductDetailsStoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_near_stores, "field 'labelNearStores'");
    target.labelNearStores = finder.castView(view, R.id.label_near_stores, "field 'labelNearStores'");
    view = finder.findRequiredView(source, R.id.label_address_store, "field 'labelStoreAddress'");
    target.labelStoreAddress = finder.castView(view, R.id.label_address_store, "field 'labelStoreAddress'");
    // Only the container is kept as a plain View; the two labels and the image are cast, so a
    // layout giving img_store a view that is not an ImageView fails at bind.
    view = finder.findRequiredView(source, R.id.container_stores, "field 'containerStores'");
    target.containerStores = view;
    view = finder.findRequiredView(source, R.id.img_store, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_store, "field 'imageView'");
  }

  /**
   * Nulls all four references.
   */
  @Override public void unbind(T target) {
    target.labelNearStores = null;
    target.labelStoreAddress = null;
    target.containerStores = null;
    target.imageView = null;
  }
}
