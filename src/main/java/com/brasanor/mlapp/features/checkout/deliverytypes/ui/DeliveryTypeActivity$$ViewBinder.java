/*
 * Binds the delivery-type screen's views into DeliveryTypeActivity fields through ButterKnife and
 * clears them again. bind lets the base class bind its views first, then looks up each id, casts
 * it into its field, and hooks the continue button to onContinueClicked through a debouncing
 * listener. unbind runs the base step and nulls every field, so any use of them afterwards throws.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class DeliveryTypeActivity$$ViewBinder<T extends DeliveryTypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in the
    // message. A layout without one of these ids therefore fails here rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.group_delivery_types, "field 'groupDeliveryTypes'");
    target.groupDeliveryTypes = finder.castView(view, R.id.group_delivery_types, "field 'groupDeliveryTypes'");
    view = finder.findRequiredView(source, R.id.btn_delivery_type_done, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = finder.castView(view, R.id.btn_delivery_type_done, "field 'continueButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_delivery_types, "field 'progressDeliveryTypes'");
    target.progressDeliveryTypes = finder.castView(view, R.id.progress_delivery_types, "field 'progressDeliveryTypes'");
    view = finder.findRequiredView(source, R.id.label_delivery_types_empty, "field 'labelEmpty'");
    target.labelEmpty = finder.castView(view, R.id.label_delivery_types_empty, "field 'labelEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.groupDeliveryTypes = null;
    target.continueButton = null;
    target.progressDeliveryTypes = null;
    target.labelEmpty = null;
  }
}
