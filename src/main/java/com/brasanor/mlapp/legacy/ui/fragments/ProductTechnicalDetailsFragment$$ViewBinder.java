/*
 * Binds the technical details fragment's views. bind looks up four required views by id, casts
 * three of them into RecyclerView and ProgressBar fields, and wires debounced clicks on the cart
 * button to onBuy and on the one-click button to onOneTouch. unbind clears all four field
 * references but leaves the listeners on the views.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ProductTechnicalDetailsFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.ProductTechnicalDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_bundle, "field 'listBundle'");
    target.listBundle = finder.castView(view, R.id.list_bundle, "field 'listBundle'");
    view = finder.findRequiredView(source, R.id.recycler_technical, "field 'recyclerTechnical'");
    target.recyclerTechnical = finder.castView(view, R.id.recycler_technical, "field 'recyclerTechnical'");
    view = finder.findRequiredView(source, R.id.progress_technical, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_technical, "field 'progress'");
    view = finder.findRequiredView(source, R.id.relative_buy_buttons_fixed, "field 'buyButtons'");
    // buyButtons is declared as a plain View, so the found view is stored with no cast.
    target.buyButtons = view;
    // A missing button_add_to_cart or button_one_click_buy id makes bind fail, just as a missing
    // field id does.
    view = finder.findRequiredView(source, R.id.button_add_to_cart, "method 'onBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.button_one_click_buy, "method 'onOneTouch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOneTouch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listBundle = null;
    target.recyclerTechnical = null;
    target.progress = null;
    target.buyButtons = null;
  }
}
