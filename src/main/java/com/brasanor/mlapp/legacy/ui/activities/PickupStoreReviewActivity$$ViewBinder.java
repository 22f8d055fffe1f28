/*
 * Binds the pickup review layout's views into the activity's fields by resource id, and forwards
 * the switch, both text fields' focus changes and the save button to the activity's handler
 * methods. bind runs the BaseActivity binder first, and unbind undoes these field assignments
 * after the base unbind. findRequiredView fails with the given description when the layout lacks
 * an id, so every id here must exist in the layout the activity inflates.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class PickupStoreReviewActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.PickupStoreReviewActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so fields declared in BaseActivity are set before this screen's
    // own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.label_street, "field 'labelStreet'");
    target.labelStreet = finder.castView(view, R.id.label_street, "field 'labelStreet'");
    view = finder.findRequiredView(source, R.id.label_district_city_state, "field 'labelDistrictCityState'");
    target.labelDistrictCityState = finder.castView(view, R.id.label_district_city_state, "field 'labelDistrictCityState'");
    view = finder.findRequiredView(source, R.id.label_phone, "field 'labelPhone'");
    target.labelPhone = finder.castView(view, R.id.label_phone, "field 'labelPhone'");
    view = finder.findRequiredView(source, R.id.label_shipping_time, "field 'labelShippingTime'");
    target.labelShippingTime = finder.castView(view, R.id.label_shipping_time, "field 'labelShippingTime'");
    view = finder.findRequiredView(source, R.id.label_distance, "field 'labelDistance'");
    target.labelDistance = finder.castView(view, R.id.label_distance, "field 'labelDistance'");
    view = finder.findRequiredView(source, R.id.label_schedules, "field 'labelSchedules'");
    target.labelSchedules = finder.castView(view, R.id.label_schedules, "field 'labelSchedules'");
    // The same switch view is kept in switchOther and gets a checked-change listener calling
    // onSwitch; the cast to CompoundButton needs switch_other_person to be a compound button in
    // the layout.
    view = finder.findRequiredView(source, R.id.switch_other_person, "field 'switchOther' and method 'onSwitch'");
    target.switchOther = finder.castView(view, R.id.switch_other_person, "field 'switchOther'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onSwitch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onFocusChange'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    // editName and editDocument each get their own listener, both forwarding to the single
    // onFocusChange, which tells them apart by view id.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_document, "field 'editDocument' and method 'onFocusChange'");
    target.editDocument = finder.castView(view, R.id.edit_document, "field 'editDocument'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      });
    // The save button is not kept in a field and only gets a click listener;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a fast double
    // tap calls onSave once.
    view = finder.findRequiredView(source, R.id.button_save, "method 'onSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSave(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only fields are cleared here; the save button has no field and so nothing to clear.
    target.toolbar = null;
    target.mapView = null;
    target.labelStreet = null;
    target.labelDistrictCityState = null;
    target.labelPhone = null;
    target.labelShippingTime = null;
    target.labelDistance = null;
    target.labelSchedules = null;
    target.switchOther = null;
    target.editName = null;
    target.editDocument = null;
  }
}
