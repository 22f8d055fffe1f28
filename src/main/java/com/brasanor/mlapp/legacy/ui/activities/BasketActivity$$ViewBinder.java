/*
 * Binds the basket screen's toolbar after the base binder has done its own views, then clears it
 * again on unbind. The finder throws if the view is missing, naming the field in the message.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BasketActivity$$ViewBinder<T extends BasketActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'mToolbar\'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Unbind order mirrors bind: base fields are cleared first, then this class's own reference.
    target.mToolbar = null;
  }
}
