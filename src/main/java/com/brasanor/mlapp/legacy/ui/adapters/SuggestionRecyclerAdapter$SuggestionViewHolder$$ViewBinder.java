/*
 * Binds the five views of a suggestion row to the fields of a SuggestionViewHolder, and clears
 * those fields again on unbind. ButterKnife looks this class up by name when the holder's
 * constructor calls ButterKnife.bind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class SuggestionRecyclerAdapter$SuggestionViewHolder$$ViewBinder<T extends SuggestionRecyclerAdapter.SuggestionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a required view by id in source, then casts it to the field's
   * type. The quoted field name is the label used if the view is missing or the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_prod_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_prod_name, "field 'textName'");
    view = (View) finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = (View) finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = (View) finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
    view = (View) finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textPrice = null;
    target.imageProduct = null;
    target.imageFavorite = null;
    target.ratingBar = null;
  }
}
