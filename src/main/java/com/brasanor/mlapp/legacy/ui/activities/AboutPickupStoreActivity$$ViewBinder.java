package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Binds AboutPickupStoreActivity's toolbar after the base binder.
 */
public class AboutPickupStoreActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.AboutPickupStoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
