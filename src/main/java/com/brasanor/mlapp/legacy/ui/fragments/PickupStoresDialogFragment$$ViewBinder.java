/*
 * Wires the bottom sheet's six text labels into the dialog fragment's fields and hooks the select
 * button to onSelectStore. bind looks up each view by id in the given source and fails if one is
 * missing; unbind nulls the label fields.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class PickupStoresDialogFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.PickupStoresDialogFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.button_select_store, "method 'onSelectStore'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onSelectStore once and the selection event is not posted twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectStore(p0);
            }
        });
    }

    /**
     * Only the label fields are cleared, since the button was never stored in a field.
     */
    @Override
    public void unbind(T target) {
        target.labelStreet = null;
        target.labelDistrictCityState = null;
        target.labelPhone = null;
        target.labelShippingTime = null;
        target.labelDistance = null;
        target.labelSchedules = null;
    }
}
