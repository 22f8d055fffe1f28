/*
 * Connects the four view fields of ProductReviewsFragment2 to views in a layout through
 * ButterKnife's Finder, then clears them again. bind looks up each view by id and casts it to the
 * field's type. unbind sets the same four fields to null so the fragment stops holding those views
 * after its layout goes away.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsFragment2$$ViewBinder<T extends ProductReviewsFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so all four
    // ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.recyclerview_reviews, "field 'reviewsRecyclerView'");
    target.reviewsRecyclerView = finder.castView(view, R.id.recyclerview_reviews, "field 'reviewsRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_reviews, "field 'progressReviews'");
    target.progressReviews = finder.castView(view, R.id.progress_reviews, "field 'progressReviews'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.txt_empty_state_reviews, "field 'emptyState'");
    target.emptyState = finder.castView(view, R.id.txt_empty_state_reviews, "field 'emptyState'");
  }

  @Override public void unbind(T target) {
    target.reviewsRecyclerView = null;
    target.progressReviews = null;
    target.loading = null;
    target.emptyState = null;
  }
}
