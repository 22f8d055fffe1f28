/*
 * Binds the suggestion fragment's views to its inflated layout. bind looks up three required views
 * by id and casts them into the target's fields, then attaches debounced click listeners that call
 * onBuy and onOneTouch. unbind clears only the three field references and leaves the click
 * listeners on the views.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ProductSuggestionFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.ProductSuggestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in fragment_product_suggestion.
    view = finder.findRequiredView(source, R.id.list_suggestions, "field 'listSuggestions'");
    target.listSuggestions = finder.castView(view, R.id.list_suggestions, "field 'listSuggestions'");
    view = finder.findRequiredView(source, R.id.buy_buttons, "field 'buyButtons'");
    target.buyButtons = finder.castView(view, R.id.buy_buttons, "field 'buyButtons'");
    view = finder.findRequiredView(source, R.id.img_one_click_fixed, "field 'basketIcon'");
    target.basketIcon = finder.castView(view, R.id.img_one_click_fixed, "field 'basketIcon'");
    view = finder.findRequiredView(source, R.id.button_buy_fixed, "method 'onBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_fixed, "method 'onOneTouch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOneTouch();
      }
    });
  }

  /**
   * The fragment binds again on each new view in onCreateView, so clearing these references is
   * enough between views.
   */
  @Override public void unbind(T target) {
    target.listSuggestions = null;
    target.buyButtons = null;
    target.basketIcon = null;
  }
}
