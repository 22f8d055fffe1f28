/*
 * Wires one characteristic row for ProductCharacteristicsEvaluationAdapter through ButterKnife.
 * bind finds the name label and the rating bar in the row view, casts them and stores them on the
 * holder. unbind clears both fields so the holder keeps no view references.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductCharacteristicsEvaluationAdapter$EvaluationHolder$$ViewBinder<T extends ProductCharacteristicsEvaluationAdapter.EvaluationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.txt_characteristic_name, "field 'nameLabel'");
    target.nameLabel = finder.castView(view, R.id.txt_characteristic_name, "field 'nameLabel'");
    view = finder.findRequiredView(source, R.id.ratingbar_characteristic_score, "field 'scoreRatingBar'");
    target.scoreRatingBar = finder.castView(view, R.id.ratingbar_characteristic_score, "field 'scoreRatingBar'");
  }

  @Override public void unbind(T target) {
    target.nameLabel = null;
    target.scoreRatingBar = null;
  }
}
