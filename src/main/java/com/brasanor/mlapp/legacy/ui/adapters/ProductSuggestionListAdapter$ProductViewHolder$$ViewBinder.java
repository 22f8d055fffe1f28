/*
 * Connects a ProductViewHolder to its row layout. bind looks up nine views by resource id in the
 * source view, casts each one to the field's declared type and stores it on the holder. unbind
 * sets the same nine fields back to null. A bind must come before any use of the fields, and after
 * unbind the holder no longer points at the row's views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductSuggestionListAdapter$ProductViewHolder$$ViewBinder<T extends ProductSuggestionListAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout that lacks any of these ids makes the finder fail during
   * bind. The quoted field name only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.text_cash, "field 'textCash'");
    target.textCash = finder.castView(view, R.id.text_cash, "field 'textCash'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.label_suggestion, "field 'labelSuggestion'");
    target.labelSuggestion = finder.castView(view, R.id.label_suggestion, "field 'labelSuggestion'");
  }

  /**
   * Clearing every field lets the row views be released while the holder object itself may live
   * on. Any access to these fields before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textReference = null;
    target.textPrice = null;
    target.imageProduct = null;
    target.imageFavorite = null;
    target.ratingBar = null;
    target.textCash = null;
    target.checkBox = null;
    target.labelSuggestion = null;
  }
}
