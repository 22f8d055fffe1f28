/*
 * Connects the thirteen view fields of a basket product row holder to views found in source, and
 * clears them again in unbind. Each field is looked up by resource id as a required view. Eleven
 * are cast to the field's declared type, while the warranty line and the pickup-store marker are
 * stored as plain View. bind must run before the holder's fields are used; after unbind every
 * field is null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BasketAdapter$ProductViewHolder$$ViewBinder<T extends BasketAdapter.ProductViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.zipcode_unavailable, "field 'zipcodeUnavailableText'");
    target.zipcodeUnavailableText = finder.castView(view, R.id.zipcode_unavailable, "field 'zipcodeUnavailableText'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'productText'");
    target.productText = finder.castView(view, R.id.product_title, "field 'productText'");
    view = finder.findRequiredView(source, R.id.specification_text, "field 'specsText'");
    target.specsText = finder.castView(view, R.id.specification_text, "field 'specsText'");
    view = finder.findRequiredView(source, R.id.quantity_text, "field 'quantityText'");
    target.quantityText = finder.castView(view, R.id.quantity_text, "field 'quantityText'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.product_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.product_cash_price, "field 'cashPriceText'");
    target.cashPriceText = finder.castView(view, R.id.product_cash_price, "field 'cashPriceText'");
    view = finder.findRequiredView(source, R.id.delivery_text, "field 'deliveryText'");
    target.deliveryText = finder.castView(view, R.id.delivery_text, "field 'deliveryText'");
    view = finder.findRequiredView(source, R.id.menu_more, "field 'imageMore'");
    target.imageMore = finder.castView(view, R.id.menu_more, "field 'imageMore'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = finder.findRequiredView(source, R.id.marketplace_seller_description, "field 'marketplaceSellerDescription'");
    target.marketplaceSellerDescription = finder.castView(view, R.id.marketplace_seller_description, "field 'marketplaceSellerDescription'");
    // This view is cast to the field's RecyclerView type, so the view at this id must be
    // compatible with it or the cast fails.
    view = finder.findRequiredView(source, R.id.recycler_services, "field 'viewServices'");
    target.viewServices = finder.castView(view, R.id.recycler_services, "field 'viewServices'");
    // No cast is needed for this view and the next one because both fields are declared as View.
    view = finder.findRequiredView(source, R.id.line_warranty, "field 'viewWarrantyLine'");
    target.viewWarrantyLine = view;
    view = finder.findRequiredView(source, R.id.view_pickup_store_available, "field 'viewPickupStoreAvailable'");
    target.viewPickupStoreAvailable = view;
  }

  /**
   * Nulling every field drops the holder's references to the layout's views; the order mirrors
   * bind but does not matter.
   */
  @Override
  public void unbind(T target) {
    target.zipcodeUnavailableText = null;
    target.productText = null;
    target.specsText = null;
    target.quantityText = null;
    target.priceText = null;
    target.cashPriceText = null;
    target.deliveryText = null;
    target.imageMore = null;
    target.imageProduct = null;
    target.marketplaceSellerDescription = null;
    target.viewServices = null;
    target.viewWarrantyLine = null;
    target.viewPickupStoreAvailable = null;
  }
}
