/*
 * Fills TopicsViewHolder.labelTopic from the label_topic view found in source, which must exist.
 * unbind clears the field so the holder drops the view reference.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ReviewDiscountDescriptionAdapter$TopicsViewHolder$$ViewBinder<T extends ReviewDiscountDescriptionAdapter.TopicsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_topic, "field 'labelTopic'");
    target.labelTopic = finder.castView(view, R.id.label_topic, "field 'labelTopic'");
  }

  @Override public void unbind(T target) {
    target.labelTopic = null;
  }
}
