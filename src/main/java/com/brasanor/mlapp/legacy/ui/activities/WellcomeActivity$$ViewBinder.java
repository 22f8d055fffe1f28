/*
 * Wires six buttons of the welcome screen to their handler methods after the parent binder has
 * bound its own views. Every view is looked up as required, so a layout lacking any of these ids
 * fails at bind time. Each listener is debounced, so of several near-simultaneous taps only the
 * first reaches its handler.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class WellcomeActivity$$ViewBinder<T extends WellcomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the fields it owns are set before any of these listeners exist.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rules_text, "method 'onRulesClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRulesClick(p0);
        }
      });
    // The single view variable is reused, and each lookup replaces it before the next listener is
    // attached.
    view = finder.findRequiredView(source, R.id.facebook_button, "method 'onFacebookClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFacebookClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.google_button, "method 'onGoogleClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGoogleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.email_button, "method 'onEmailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEmailClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_register_button, "method 'onCancelWellcome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelWellcome(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_customer_button, "method 'onLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLoginClick(p0);
        }
      });
  }

  /**
   * Only the parent's fields are cleared; the click listeners stay on their views because no field
   * here holds them.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
