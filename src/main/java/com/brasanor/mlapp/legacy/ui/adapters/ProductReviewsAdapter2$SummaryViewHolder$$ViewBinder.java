/*
 * Fills a SummaryViewHolder's score label, review-count label and rating bar from the views under
 * source, casting each to its field's type. unbind nulls all three so the holder drops its view
 * references.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter2$SummaryViewHolder$$ViewBinder<T extends ProductReviewsAdapter2.SummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_score, "field 'scoreLabel'");
    target.scoreLabel = finder.castView(view, R.id.txt_score, "field 'scoreLabel'");
    view = finder.findRequiredView(source, R.id.txt_reviews_count, "field 'reviewsCount'");
    target.reviewsCount = finder.castView(view, R.id.txt_reviews_count, "field 'reviewsCount'");
    // The view under this id must be a RatingBar, since castView assigns it to a RatingBar field.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'scoreRatingBar'");
    target.scoreRatingBar = finder.castView(view, R.id.rating_bar, "field 'scoreRatingBar'");
  }

  @Override public void unbind(T target) {
    target.scoreLabel = null;
    target.reviewsCount = null;
    target.scoreRatingBar = null;
  }
}
