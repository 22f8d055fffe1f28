/*
 * Binds the nine views of a wishlist row to the fields of a WishlistAdapter.ProductViewHolder, and
 * releases them on unbind. ButterKnife finds this class by name when the holder's constructor
 * calls ButterKnife.bind. Every view is looked up as required, so the wishlist_item layout must
 * contain all nine ids, including the installment text, the extra-colors icon and the unavailable
 * label.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class WishlistAdapter$ProductViewHolder$$ViewBinder<T extends WishlistAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the view is found in source by its id and then cast to the field's declared
   * type. The quoted name identifies the field in the error raised when a lookup or cast fails.
   * The more_colors id feeds imageColors, and text_unavailable feeds labelUnavailable.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_prod_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_prod_name, "field 'textName'");
    view = (View) finder.findRequiredView(source, R.id.text_prod_reference, "field 'textReference'");
    target.textReference = finder.castView(view, R.id.text_prod_reference, "field 'textReference'");
    view = (View) finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = (View) finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = (View) finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
    view = (View) finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = (View) finder.findRequiredView(source, R.id.text_parcel_price, "field 'textParcelPrice'");
    target.textParcelPrice = finder.castView(view, R.id.text_parcel_price, "field 'textParcelPrice'");
    view = (View) finder.findRequiredView(source, R.id.more_colors, "field 'imageColors'");
    target.imageColors = finder.castView(view, R.id.more_colors, "field 'imageColors'");
    view = (View) finder.findRequiredView(source, R.id.text_unavailable, "field 'labelUnavailable'");
    target.labelUnavailable = finder.castView(view, R.id.text_unavailable, "field 'labelUnavailable'");
  }

  /**
   * Clears the same nine fields bind assigned, so the holder keeps no references to the row's
   * views after unbinding.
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
    target.labelUnavailable = null;
  }
}
