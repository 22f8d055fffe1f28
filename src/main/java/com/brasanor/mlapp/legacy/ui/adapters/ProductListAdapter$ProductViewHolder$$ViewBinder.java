/*
 * Fills the nine view fields of the list adapter's row holder from an inflated row and clears them
 * again. bind looks up each id in source through the ButterKnife Finder and casts it to the
 * field's type, and unbind sets the same fields back to null. It differs from the grid binder only
 * in also binding the reference text view, so the list row layout must carry that id too.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductListAdapter$ProductViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.ProductListAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the row lacks the id, so
    // all nine ids must exist in the list row layout; castView checks each view against its
    // field's type and reuses the description in its error.
    view = finder.findRequiredView(source, R.id.text_prod_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_prod_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_prod_reference, "field 'textReference'");
    target.textReference = finder.castView(view, R.id.text_prod_reference, "field 'textReference'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.text_parcel_price, "field 'textParcelPrice'");
    target.textParcelPrice = finder.castView(view, R.id.text_parcel_price, "field 'textParcelPrice'");
    view = finder.findRequiredView(source, R.id.more_colors, "field 'imageColors'");
    target.imageColors = finder.castView(view, R.id.more_colors, "field 'imageColors'");
    view = finder.findRequiredView(source, R.id.text_unavailable, "field 'textUnavailable'");
    target.textUnavailable = finder.castView(view, R.id.text_unavailable, "field 'textUnavailable'");
  }

  /**
   * Clears all nine references so the holder stops pointing at the row's views; any field read
   * after this is null.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textReference = null;
    target.textPrice = null;
    target.imageProduct = null;
    target.imageFavorite = null;
    target.ratingBar = null;
    target.textParcelPrice = null;
    target.imageColors = null;
    target.textUnavailable = null;
  }
}
