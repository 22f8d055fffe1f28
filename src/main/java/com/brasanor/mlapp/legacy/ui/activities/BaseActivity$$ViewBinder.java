package com.brasanor.mlapp.legacy.ui.activities;

import butterknife.ButterKnife;

/**
 * Base of the screens' binders. BaseActivity binds no view of its own, so the subclasses' binders
 * call into an empty bind and unbind.
 */
public class BaseActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
