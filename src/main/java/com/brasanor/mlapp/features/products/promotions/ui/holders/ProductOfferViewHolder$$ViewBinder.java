/*
 * Fills the six public view fields of a ProductOfferViewHolder from an item layout and clears them
 * again. bind keeps viewRoot and container as plain Views and casts the image and three text views
 * to their field types, and unbind undoes every assignment.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductOfferViewHolder$$ViewBinder<T extends ProductOfferViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids stops bind at that lookup with
    // an error that quotes the field name.
    view = finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewRoot = view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.img_product, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.img_product, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.txt_product_name, "field 'nameLabel'");
    target.nameLabel = finder.castView(view, R.id.txt_product_name, "field 'nameLabel'");
    view = finder.findRequiredView(source, R.id.txt_product_price, "field 'priceLabel'");
    target.priceLabel = finder.castView(view, R.id.txt_product_price, "field 'priceLabel'");
    view = finder.findRequiredView(source, R.id.txt_product_parcels, "field 'priceWithParcelsLabel'");
    target.priceWithParcelsLabel = finder.castView(view, R.id.txt_product_parcels, "field 'priceWithParcelsLabel'");
  }

  /**
   * Setting every field to null drops the holder's hold on the views, so reading them afterwards
   * yields null.
   */
  @Override public void unbind(T target) {
    target.viewRoot = null;
    target.container = null;
    target.productImage = null;
    target.nameLabel = null;
    target.priceLabel = null;
    target.priceWithParcelsLabel = null;
  }
}
