/*
 * Connects ProductOverviewFragment2 to its layout: bind finds each required view by id inside
 * source and stores the list and the two button-area views in the target's fields. It also sets
 * the buy and one-click buttons to call the target's addProduct and buyProduct. unbind clears only
 * the three view fields and leaves the click listeners on their views. bind has to run before the
 * target reads any of these fields.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ProductOverviewFragment2$$ViewBinder<T extends com.brasanor.mlapp.features.products.productdetail.ui.fragments.ProductOverviewFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the string names the field in that
    // failure; castView then narrows the view to the field's RecyclerView type.
    view = finder.findRequiredView(source, R.id.recycler_product_details, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_product_details, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.view_container_buttons, "field 'viewButtonsFixed'");
    target.viewButtonsFixed = view;
    view = finder.findRequiredView(source, R.id.view_divider_buttons, "field 'viewDividerButtons'");
    target.viewDividerButtons = view;
    view = finder.findRequiredView(source, R.id.button_buy, "method 'addProduct'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap reaches addProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.addProduct();
      }
    });
    view = finder.findRequiredView(source, R.id.button_one_click, "method 'buyProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.buyProduct();
      }
    });
  }

  /**
   * The two buttons are not kept in fields, so these three assignments are all the state this
   * binder leaves on the target.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.viewButtonsFixed = null;
    target.viewDividerButtons = null;
  }
}
