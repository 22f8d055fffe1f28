/*
 * Connects a ProductViewHolder to the views of one suggestion row. bind looks up each required
 * view by its resource id in the source and stores it on the holder, cast to the field's type;
 * unbind clears those fields again. Binding must come first, because ProductSuggestionAdapter
 * reads these fields in onBindViewHolder and in its click listeners.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductSuggestionAdapter$ProductViewHolder$$ViewBinder<T extends ProductSuggestionAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the layout, so a row layout missing any of these ids cannot be bound.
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
    view = finder.findRequiredView(source, R.id.container_suggestion_item, "field 'containerSuggestionItem'");
    // The container is kept as a plain View, so no cast is needed.
    target.containerSuggestionItem = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views. The holder must
    // be bound again before the adapter touches these fields.
    target.textName = null;
    target.textReference = null;
    target.textPrice = null;
    target.imageProduct = null;
    target.imageFavorite = null;
    target.ratingBar = null;
    target.textCash = null;
    target.checkBox = null;
    target.labelSuggestion = null;
    target.containerSuggestionItem = null;
  }
}
