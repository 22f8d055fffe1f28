/*
 * Binds and releases WebViewTrackingActivity's three view fields. bind lets the base class bind
 * its own fields first, then looks up each id in the source, casts the view to the field's type
 * and assigns it. unbind clears the three fields after the base class clears its own.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class WebViewTrackingActivity$$ViewBinder<T extends WebViewTrackingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.progress_tracking, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, R.id.progress_tracking, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // The three fields are set to null so the activity no longer references the views after
    // unbinding.
    target.mToolbar = null;
    target.webView = null;
    target.progress = null;
  }
}
