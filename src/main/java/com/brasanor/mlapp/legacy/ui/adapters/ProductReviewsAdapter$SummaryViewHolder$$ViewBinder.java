/*
 * Wires ProductReviewsAdapter.SummaryViewHolder to the average rating header row. bind finds the
 * score text, the review count text and the star bar by id in the source view and casts them into
 * the holder, failing with the quoted field name if one is missing. unbind clears all three
 * fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter$SummaryViewHolder$$ViewBinder<T extends ProductReviewsAdapter.SummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_score, "field 'scoreLabel'");
    target.scoreLabel = finder.castView(view, R.id.txt_score, "field 'scoreLabel'");
    view = finder.findRequiredView(source, R.id.txt_reviews_count, "field 'reviewsCount'");
    target.reviewsCount = finder.castView(view, R.id.txt_reviews_count, "field 'reviewsCount'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'scoreRatingBar'");
    target.scoreRatingBar = finder.castView(view, R.id.rating_bar, "field 'scoreRatingBar'");
  }

  @Override public void unbind(T target) {
    target.scoreLabel = null;
    target.reviewsCount = null;
    target.scoreRatingBar = null;
  }
}
