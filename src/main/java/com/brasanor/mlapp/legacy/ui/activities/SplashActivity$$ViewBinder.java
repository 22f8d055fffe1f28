/*
 * Binds the splash layout's relative_splash view to the activity's relativeSplash field.
 * findRequiredView fails the bind if the view is absent, and unbind clears the field again.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_splash, "field 'relativeSplash'");
    target.relativeSplash = finder.castView(view, R.id.relative_splash, "field 'relativeSplash'");
  }

  @Override
  public void unbind(T target) {
    target.relativeSplash = null;
  }
}
