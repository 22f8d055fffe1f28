/*
 * Looks up label_disclaimer in source and casts it into DisclaimerViewHolder.labelDisclaimer,
 * failing with the quoted field description if the id is absent. unbind sets the field back to
 * null.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ReviewDiscountDescriptionAdapter$DisclaimerViewHolder$$ViewBinder<T extends ReviewDiscountDescriptionAdapter.DisclaimerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_disclaimer, "field 'labelDisclaimer'");
    target.labelDisclaimer = finder.castView(view, R.id.label_disclaimer, "field 'labelDisclaimer'");
  }

  @Override public void unbind(T target) {
    target.labelDisclaimer = null;
  }
}
