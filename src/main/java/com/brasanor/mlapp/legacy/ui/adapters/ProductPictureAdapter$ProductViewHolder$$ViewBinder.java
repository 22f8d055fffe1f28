/*
 * Connects each view field of ProductPictureAdapter.ProductViewHolder to a child of an inflated
 * product row and later drops those references. bind runs when the holder calls ButterKnife.bind.
 * It looks up each id in the source view and casts the result to the field's widget type. unbind
 * clears the same eight fields. Each id and field pair here must stay in step with the @Bind
 * annotation on the matching holder field.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductPictureAdapter$ProductViewHolder$$ViewBinder<T extends ProductPictureAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so every one of these views must exist in the row layout.
    view = finder.findRequiredView(source, R.id.text_prod_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_prod_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
    view = finder.findRequiredView(source, R.id.text_parcel_price, "field 'textParcelPrice'");
    target.textParcelPrice = finder.castView(view, R.id.text_parcel_price, "field 'textParcelPrice'");
    view = finder.findRequiredView(source, R.id.more_colors, "field 'imageColors'");
    target.imageColors = finder.castView(view, R.id.more_colors, "field 'imageColors'");
    view = finder.findRequiredView(source, R.id.text_unavailable, "field 'textUnavailable'");
    target.textUnavailable = finder.castView(view, R.id.text_unavailable, "field 'textUnavailable'");
  }

  /**
   * Nulls each field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textPrice = null;
    target.imageProduct = null;
    target.ratingBar = null;
    target.imageFavorite = null;
    target.textParcelPrice = null;
    target.imageColors = null;
    target.textUnavailable = null;
  }
}
