/*
 * Wires ProductReviewsAdapter.ProductReviewViewHolder to a single user review row. bind is reached
 * through the holder's ButterKnife.bind call. It looks up the recommendation label, reviewer name,
 * date, title, body text and star bar by id in the source view, and casts each to its field's
 * type; a missing id fails with the quoted field name. unbind nulls the six fields again. Each id
 * here has to match the @Bind annotation on the holder field.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter$ProductReviewViewHolder$$ViewBinder<T extends ProductReviewsAdapter.ProductReviewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The recommendation label is looked up first although the holder declares it second; each
    // lookup is independent, so the order has no effect.
    view = finder.findRequiredView(source, R.id.txt_recommended_by_user, "field 'recommendedByUserLabel'");
    target.recommendedByUserLabel = finder.castView(view, R.id.txt_recommended_by_user, "field 'recommendedByUserLabel'");
    view = finder.findRequiredView(source, R.id.txt_reviewer_name, "field 'usernameLabel'");
    target.usernameLabel = finder.castView(view, R.id.txt_reviewer_name, "field 'usernameLabel'");
    view = finder.findRequiredView(source, R.id.txt_review_date, "field 'reviewDateLabel'");
    target.reviewDateLabel = finder.castView(view, R.id.txt_review_date, "field 'reviewDateLabel'");
    view = finder.findRequiredView(source, R.id.txt_review_title, "field 'titleLabel'");
    target.titleLabel = finder.castView(view, R.id.txt_review_title, "field 'titleLabel'");
    view = finder.findRequiredView(source, R.id.txt_review_description, "field 'bodyLabel'");
    target.bodyLabel = finder.castView(view, R.id.txt_review_description, "field 'bodyLabel'");
    view = finder.findRequiredView(source, R.id.progressbar_user_rating, "field 'scoreRatingBar'");
    target.scoreRatingBar = finder.castView(view, R.id.progressbar_user_rating, "field 'scoreRatingBar'");
  }

  @Override public void unbind(T target) {
    target.recommendedByUserLabel = null;
    target.usernameLabel = null;
    target.reviewDateLabel = null;
    target.titleLabel = null;
    target.bodyLabel = null;
    target.scoreRatingBar = null;
  }
}
