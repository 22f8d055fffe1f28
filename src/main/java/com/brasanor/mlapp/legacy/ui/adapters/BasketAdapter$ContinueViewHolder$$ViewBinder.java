/*
 * Connects the two button fields of a continue-row holder to views in its layout, and releases
 * them again. bind looks up each id in source as a required view and casts it to the field's type.
 * unbind sets both fields back to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BasketAdapter$ContinueViewHolder$$ViewBinder<T extends BasketAdapter.ContinueViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue'");
    target.buttonContinue = finder.castView(view, R.id.button_continue, "field 'buttonContinue'");
    view = finder.findRequiredView(source, R.id.button_buy_more_products, "field 'buttonBuyMore'");
    target.buttonBuyMore = finder.castView(view, R.id.button_buy_more_products, "field 'buttonBuyMore'");
  }

  @Override
  public void unbind(T target) {
    target.buttonContinue = null;
    target.buttonBuyMore = null;
  }
}
