/*
 * Assigns the required recycler_review view to ReviewPurchaseFragment.recyclerView when bound
 * against source, and clears that field in unbind.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ReviewPurchaseFragment$$ViewBinder<T extends ReviewPurchaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If source lacks recycler_review, the lookup fails with an error naming field 'recyclerView'.
    view = finder.findRequiredView(source, R.id.recycler_review, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_review, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
