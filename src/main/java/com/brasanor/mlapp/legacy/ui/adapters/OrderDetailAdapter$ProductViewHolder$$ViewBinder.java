/*
 * Fills a product row holder's six view fields, two ImageViews and four TextViews, from views in
 * source during bind, and unbind nulls every one of them so the holder keeps no reference to the
 * views; the fields hold views only between the two calls.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$ProductViewHolder$$ViewBinder<T extends OrderDetailAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // imageShare is bound to the view with id menu_more; each lookup reuses the local view and
    // fails with the quoted field name if the id is absent or the cast does not fit.
    view = (View) finder.findRequiredView(source, R.id.menu_more, "field 'imageShare'");
    target.imageShare = (ImageView) finder.castView(view, R.id.menu_more, "field 'imageShare'");
    view = (View) finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = (ImageView) finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_title, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.product_title, "field 'textTitle'");
    view = (View) finder.findRequiredView(source, R.id.quantity_text, "field 'textQuantity'");
    target.textQuantity = (TextView) finder.castView(view, R.id.quantity_text, "field 'textQuantity'");
    view = (View) finder.findRequiredView(source, R.id.product_price, "field 'textPrice'");
    target.textPrice = (TextView) finder.castView(view, R.id.product_price, "field 'textPrice'");
    view = (View) finder.findRequiredView(source, R.id.marketplace_seller_description, "field 'textMarketplaceSeller'");
    target.textMarketplaceSeller = (TextView) finder.castView(view, R.id.marketplace_seller_description, "field 'textMarketplaceSeller'");
  }

  /**
   * Clears the same six fields bind set, so a field added to bind needs a matching null here.
   */
  public void unbind(T target) {
    target.imageShare = null;
    target.imageProduct = null;
    target.textTitle = null;
    target.textQuantity = null;
    target.textPrice = null;
    target.textMarketplaceSeller = null;
  }
}
