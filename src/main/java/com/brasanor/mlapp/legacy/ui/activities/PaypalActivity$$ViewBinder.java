/*
 * Connects a PaypalActivity to its layout after the base binder runs, storing the required toolbar
 * and web view in its fields; unbind clears both again after the base unbind.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PaypalActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.PaypalActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Binding fails here if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.webView = null;
  }
}
