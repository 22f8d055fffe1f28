/*
 * Binds CancellationActivity's view fields to the views in its layout and attaches click handlers
 * for the preconditions label and the send button, after the BaseActivity binder has handled the
 * inherited fields. Every lookup is required, so a layout lacking any of these ids fails at bind
 * time instead of leaving a null field. unbind runs the base unbind first, then clears this
 * class's fields.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class CancellationActivity$$ViewBinder<T extends CancellationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Superclass fields are bound before this class's own, and unbind below follows the same
    // order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'imgProduct'");
    target.imgProduct = finder.castView(view, R.id.image_product, "field 'imgProduct'");
    view = finder.findRequiredView(source, R.id.label_product_name, "field 'labelProductName'");
    target.labelProductName = finder.castView(view, R.id.label_product_name, "field 'labelProductName'");
    view = finder.findRequiredView(source, R.id.label_title, "field 'labelTitle'");
    target.labelTitle = finder.castView(view, R.id.label_title, "field 'labelTitle'");
    // This one view is both the labelPreconditions field and the click target for
    // goToPreconditions, so the lookup's error message names both.
    view = finder.findRequiredView(source, R.id.label_preconditions, "field 'labelPreconditions' and method 'goToPreconditions'");
    target.labelPreconditions = finder.castView(view, R.id.label_preconditions, "field 'labelPreconditions'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToPreconditions();
      }
    });
    view = finder.findRequiredView(source, R.id.label_reason, "field 'labelReason'");
    target.labelReason = finder.castView(view, R.id.label_reason, "field 'labelReason'");
    view = finder.findRequiredView(source, R.id.text_input_description, "field 'textInputLayout'");
    target.textInputLayout = finder.castView(view, R.id.text_input_description, "field 'textInputLayout'");
    view = finder.findRequiredView(source, R.id.input_description, "field 'inputDescription'");
    target.inputDescription = finder.castView(view, R.id.input_description, "field 'inputDescription'");
    view = finder.findRequiredView(source, R.id.divider_below_reason, "field 'viewDividerBelowReason'");
    // The divider is declared as a plain View, so it needs no cast.
    target.viewDividerBelowReason = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // The send button is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.button_send, "method 'sendRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendRequest();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.toolbar = null;
    target.imgProduct = null;
    target.labelProductName = null;
    target.labelTitle = null;
    target.labelPreconditions = null;
    target.labelReason = null;
    target.textInputLayout = null;
    target.inputDescription = null;
    target.viewDividerBelowReason = null;
    target.progress = null;
  }
}
