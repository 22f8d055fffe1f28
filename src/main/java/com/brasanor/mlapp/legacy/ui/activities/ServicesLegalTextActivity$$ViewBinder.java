/*
 * Binds the legal-text screen's text view and toolbar to the activity's fields after the base
 * binder runs, throwing if either required id is missing from the layout; unbind clears both
 * fields after the base class has unbound.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ServicesLegalTextActivity$$ViewBinder<T extends ServicesLegalTextActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.warranty_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.warranty_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.textView = null;
    target.mToolbar = null;
  }
}
