/*
 * Connects a SellerFeedbackHolder to its item view. bind finds the required btn_seller_feedback
 * view, casts it and stores it in sellerFeedbackButton. unbind sets that field back to null.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HelpDeskEventsAdapter$SellerFeedbackHolder$$ViewBinder<T extends HelpDeskEventsAdapter.SellerFeedbackHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_seller_feedback, "field 'sellerFeedbackButton'");
    target.sellerFeedbackButton = finder.castView(view, R.id.btn_seller_feedback, "field 'sellerFeedbackButton'");
  }

  @Override public void unbind(T target) {
    target.sellerFeedbackButton = null;
  }
}
