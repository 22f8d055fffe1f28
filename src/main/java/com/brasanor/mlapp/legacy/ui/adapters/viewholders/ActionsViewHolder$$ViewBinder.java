/*
 * Binds the two button views of an ActionsViewHolder: bind looks each one up by id in the source
 * and stores it on the target's public field, and unbind nulls both.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class ActionsViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.ActionsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, so the layout must contain both
    // buttons.
    view = finder.findRequiredView(source, R.id.button_one_click, "field 'buttonOneClick'");
    target.buttonOneClick = view;
    view = finder.findRequiredView(source, R.id.button_buy, "field 'buttonBuy'");
    target.buttonBuy = view;
  }

  @Override public void unbind(T target) {
    target.buttonOneClick = null;
    target.buttonBuy = null;
  }
}
