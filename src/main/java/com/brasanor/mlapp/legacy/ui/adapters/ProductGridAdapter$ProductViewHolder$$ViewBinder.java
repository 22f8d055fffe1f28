/*
 * Fills the eight view fields of the grid adapter's row holder from an inflated row and clears
 * them again. bind looks up each id in source through the ButterKnife Finder and casts it to the
 * field's type. unbind sets the same fields back to null, so the holder's fields are only usable
 * between a bind and the next unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductGridAdapter$ProductViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.ProductGridAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so every id here must exist in the grid row layout; castView then checks the view against
    // the field's type and uses the same description in its error.
    view = finder.findRequiredView(source, R.id.text_prod_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_prod_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.text_parcel_price, "field 'textParcelPrice'");
    target.textParcelPrice = finder.castView(view, R.id.text_parcel_price, "field 'textParcelPrice'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
    view = finder.findRequiredView(source, R.id.more_colors, "field 'imageColors'");
    target.imageColors = finder.castView(view, R.id.more_colors, "field 'imageColors'");
    view = finder.findRequiredView(source, R.id.text_unavailable, "field 'textUnavailable'");
    target.textUnavailable = finder.castView(view, R.id.text_unavailable, "field 'textUnavailable'");
  }

  /**
   * Drops every view reference so the holder no longer holds on to the inflated row; reading any
   * field after this gives null.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textPrice = null;
    target.textParcelPrice = null;
    target.imageProduct = null;
    target.ratingBar = null;
    target.imageFavorite = null;
    target.imageColors = null;
    target.textUnavailable = null;
  }
}
