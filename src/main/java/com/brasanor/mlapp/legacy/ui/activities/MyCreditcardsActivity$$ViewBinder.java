/*
 * ButterKnife binder that, after the base binder runs, finds the required toolbar view and stores
 * it in the activity's mToolbar, clearing it again on unbind.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class MyCreditcardsActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.MyCreditcardsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If the layout has no toolbar id, findRequiredView fails and the error message names this
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
  }
}
