/*
 * Connects the views of a product screen to a ProductActivity target and attaches its click
 * handlers, then releases those references again. bind lets the BaseActivity binder set its fields
 * first. It then looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the target. Four views also get listeners that forward clicks to methods on the
 * target. unbind mirrors bind by calling the parent's unbind and nulling each field that bind set
 * here.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ProductActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.ProductActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared for the base activity are bound before this
    // class adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names what needed the view in that error.
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.floating_action_button, "field 'fabFilter' and method 'onFilterClick'");
    target.fabFilter = finder.castView(view, R.id.floating_action_button, "field 'fabFilter'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap triggers
    // onFilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_change_mode, "field 'imageChangeMode'");
    target.imageChangeMode = finder.castView(view, R.id.image_change_mode, "field 'imageChangeMode'");
    view = finder.findRequiredView(source, R.id.spinner_order, "field 'spinnerOrder' and method 'showSortOptions'");
    target.spinnerOrder = finder.castView(view, R.id.spinner_order, "field 'spinnerOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // showSortOptions takes no argument, so the clicked view is dropped here.
        target.showSortOptions();
      }
    });
    view = finder.findRequiredView(source, R.id.main_app_toolbar, "field 'mainToolbar'");
    // The view is stored as found, with no cast, unlike the fields above.
    target.mainToolbar = view;
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    view = finder.findRequiredView(source, R.id.product_view, "field 'productView'");
    target.productView = finder.castView(view, R.id.product_view, "field 'productView'");
    view = finder.findRequiredView(source, R.id.view_empty_state, "field 'viewEmptyState'");
    target.viewEmptyState = view;
    // This view is looked up only to receive a listener, and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTryAgain(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_go_home, "method 'goToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goToHome(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.frameContainer = null;
    target.fabFilter = null;
    target.imageChangeMode = null;
    target.spinnerOrder = null;
    target.mainToolbar = null;
    target.frameConnectionError = null;
    target.productView = null;
    target.viewEmptyState = null;
  }
}
