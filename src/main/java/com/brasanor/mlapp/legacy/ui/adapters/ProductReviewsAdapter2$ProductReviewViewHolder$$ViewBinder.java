/*
 * Wires a ProductReviewViewHolder to the views of a user-review row. bind resolves six ids under
 * source, casts each view found and assigns it to the matching holder field. unbind sets those six
 * fields back to null so the holder no longer keeps the views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter2$ProductReviewViewHolder$$ViewBinder<T extends ProductReviewsAdapter2.ProductReviewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each step passes the same id and quoted field name twice, once to find the view and once to
    // cast it, so a missing or wrongly typed view is reported under that field's name.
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

  /**
   * Clears exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.recommendedByUserLabel = null;
    target.usernameLabel = null;
    target.reviewDateLabel = null;
    target.titleLabel = null;
    target.bodyLabel = null;
    target.scoreRatingBar = null;
  }
}
