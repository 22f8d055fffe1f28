/*
 * Binds the six text views of a pickup-store row into a PickupStoreViewHolder, and unbind clears
 * them again. bind looks up each view by resource id in the source and casts it to its field's
 * type. It fails with the quoted field name when a view is missing. unbind nulls the same six
 * fields so the holder no longer refers to the views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PickupStoresAdapter$PickupStoreViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.PickupStoresAdapter.PickupStoreViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a required view and casts it. The string only labels the error
     * raised when the layout lacks that id or the view is of another type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    }

    /**
     * Clears exactly the fields that bind set, in the same order.
     */
    @Override public void unbind(T target) {
        target.labelStreet = null;
        target.labelDistrictCityState = null;
        target.labelPhone = null;
        target.labelShippingTime = null;
        target.labelDistance = null;
        target.labelSchedules = null;
    }
}
