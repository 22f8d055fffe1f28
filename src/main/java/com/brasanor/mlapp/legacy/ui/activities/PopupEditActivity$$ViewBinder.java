/*
 * Binds the toolbar view into PopupEditActivity's mToolbar after the BaseActivity binder runs,
 * failing with a message naming the field if the layout lacks R.id.toolbar; unbind nulls that
 * field after the base unbind.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PopupEditActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.PopupEditActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
  }
}
