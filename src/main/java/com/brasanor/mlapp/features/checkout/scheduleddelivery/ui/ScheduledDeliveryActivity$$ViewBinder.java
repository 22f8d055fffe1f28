/*
 * Connects the scheduled-delivery screen's layout to its activity. bind looks up each view by id
 * in source, casts it to the field's type and stores it on the target, and wires two clicks to the
 * activity's handlers; unbind clears the same fields so the activity no longer holds the views.
 * The base binder runs first in both directions, so fields declared on the base activity are
 * handled as well.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class ScheduledDeliveryActivity$$ViewBinder<T extends ScheduledDeliveryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before this screen's own views, which keeps the hierarchy
    // consistent.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every view listed
    // here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.label_selected_period, "field 'labelSelectedPeriod'");
    target.labelSelectedPeriod = finder.castView(view, R.id.label_selected_period, "field 'labelSelectedPeriod'");
    view = finder.findRequiredView(source, R.id.label_selection_status, "field 'labelPeriodSelectionStatus'");
    target.labelPeriodSelectionStatus = finder.castView(view, R.id.label_selection_status, "field 'labelPeriodSelectionStatus'");
    view = finder.findRequiredView(source, R.id.btn_schedule_done, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = finder.castView(view, R.id.btn_schedule_done, "field 'continueButton'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not run the continue
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.container_pickup_period, "field 'containerPickPeriod' and method 'onPickDeliveryPeriod'");
    // No cast is needed here because the field is declared as a plain View.
    target.containerPickPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickDeliveryPeriod();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_dates, "field 'progressDates'");
    target.progressDates = finder.castView(view, R.id.progress_dates, "field 'progressDates'");
  }

  @Override public void unbind(T target) {
    // Each field nulled below mirrors one assignment in bind; a view added there must also be
    // cleared here.
    super.unbind(target);

    target.toolbar = null;
    target.calendarView = null;
    target.labelSelectedPeriod = null;
    target.labelPeriodSelectionStatus = null;
    target.continueButton = null;
    target.containerPickPeriod = null;
    target.progressDates = null;
  }
}
