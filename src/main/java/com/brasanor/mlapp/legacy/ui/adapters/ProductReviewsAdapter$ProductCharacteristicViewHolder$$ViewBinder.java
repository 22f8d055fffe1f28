/*
 * Wires ProductReviewsAdapter.ProductCharacteristicViewHolder to a characteristic rating row. bind
 * finds the name text, the numeric score text and the progress bar by id in the source view and
 * casts them into the holder's fields, failing with the quoted field name when one is missing.
 * unbind clears the same three fields so the holder drops the row's views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter$ProductCharacteristicViewHolder$$ViewBinder<T extends ProductReviewsAdapter.ProductCharacteristicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_caracterisctic_name, "field 'charactiristcNameLabel'");
    target.charactiristcNameLabel = finder.castView(view, R.id.txt_caracterisctic_name, "field 'charactiristcNameLabel'");
    view = finder.findRequiredView(source, R.id.txt_caracterisctic_rating, "field 'charactiristcRatingLabel'");
    target.charactiristcRatingLabel = finder.castView(view, R.id.txt_caracterisctic_rating, "field 'charactiristcRatingLabel'");
    view = finder.findRequiredView(source, R.id.progressbar_caracterisctic_rating, "field 'charactiristcRatingBar'");
    target.charactiristcRatingBar = finder.castView(view, R.id.progressbar_caracterisctic_rating, "field 'charactiristcRatingBar'");
  }

  @Override public void unbind(T target) {
    target.charactiristcNameLabel = null;
    target.charactiristcRatingLabel = null;
    target.charactiristcRatingBar = null;
  }
}
