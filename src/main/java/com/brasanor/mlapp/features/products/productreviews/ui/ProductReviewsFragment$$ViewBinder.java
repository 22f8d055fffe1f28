/*
 * Connects ProductReviewsFragment to its layout through ButterKnife. bind looks up the reviews
 * list, progress bar, swipe-refresh container and empty-state text by id and casts each into the
 * matching field. It then routes write-review button clicks to writeNewReview. unbind clears only
 * the four view fields and leaves the click listener in place.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ProductReviewsFragment$$ViewBinder<T extends ProductReviewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the layout, and the quoted text names the
    // member in that failure.
    view = finder.findRequiredView(source, R.id.recyclerview_reviews, "field 'reviewsRecyclerView'");
    target.reviewsRecyclerView = finder.castView(view, R.id.recyclerview_reviews, "field 'reviewsRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_reviews, "field 'progressReviews'");
    target.progressReviews = finder.castView(view, R.id.progress_reviews, "field 'progressReviews'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.txt_empty_state_reviews, "field 'emptyState'");
    target.emptyState = finder.castView(view, R.id.txt_empty_state_reviews, "field 'emptyState'");
    view = finder.findRequiredView(source, R.id.btn_write_review, "method 'writeNewReview'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls writeNewReview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.writeNewReview();
      }
    });
  }

  @Override public void unbind(T target) {
    target.reviewsRecyclerView = null;
    target.progressReviews = null;
    target.loading = null;
    target.emptyState = null;
  }
}
