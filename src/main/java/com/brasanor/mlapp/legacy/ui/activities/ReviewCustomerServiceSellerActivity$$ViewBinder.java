/*
 * Wires the review screen's views to the activity's fields once the base binder has run. Each id
 * is looked up as required and cast to the field's type, and the send button also gets a click
 * handler that calls sendReview. unbind clears the same five fields after the base class has
 * cleared its own, so the activity stops holding these views.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ReviewCustomerServiceSellerActivity$$ViewBinder<T extends ReviewCustomerServiceSellerActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so each of these five
    // ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.label_review, "field 'labelReview'");
    target.labelReview = finder.castView(view, R.id.label_review, "field 'labelReview'");
    view = finder.findRequiredView(source, R.id.rating_customer_service, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_customer_service, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this view.
    view = finder.findRequiredView(source, R.id.button_send_review, "field 'buttonSend' and method 'sendReview'");
    target.buttonSend = finder.castView(view, R.id.button_send_review, "field 'buttonSend'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks; repeats after a request
    // has started are blocked by sendReview's isLoading check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.sendReview();
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.labelReview = null;
    target.ratingBar = null;
    target.toolbar = null;
    target.buttonSend = null;
    target.progress = null;
  }
}
