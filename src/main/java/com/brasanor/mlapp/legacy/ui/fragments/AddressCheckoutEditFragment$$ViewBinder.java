/*
 * Connects the address edit fragment's view fields to the views in its layout and clears them
 * again. `bind` looks up each view by resource id with `findRequiredView`, casts it to the field's
 * widget type and stores it on the target. It also attaches the single click handler, which
 * forwards to `onCorreiosButtonClick`. `unbind` nulls the same fields, so `bind` must run before
 * the fragment reads them, and nothing may read them after `unbind`.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class AddressCheckoutEditFragment$$ViewBinder<T extends AddressCheckoutEditFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `viewSearch` is declared as a plain View, so it is stored without `castView`. Every
        // other field is cast, and `castView` fails with the description string if the layout
        // holds a different widget type.
        view = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
        target.viewSearch = view;
        view = finder.findRequiredView(source, R.id.text_search_zipcode, "field 'editZipcodeSearch'");
        target.editZipcodeSearch = (EditText) finder.castView(view, R.id.text_search_zipcode, "field 'editZipcodeSearch'");
        view = finder.findRequiredView(source, R.id.view_edit_zipcode, "field 'viewEdit'");
        target.viewEdit = (RelativeLayout) finder.castView(view, R.id.view_edit_zipcode, "field 'viewEdit'");
        view = finder.findRequiredView(source, R.id.delivery_fields, "field 'viewDeliveryFields'");
        target.viewDeliveryFields = (RelativeLayout) finder.castView(view, R.id.delivery_fields, "field 'viewDeliveryFields'");
        view = finder.findRequiredView(source, R.id.switch_same_address, "field 'switchSame'");
        target.switchSame = (Switch) finder.castView(view, R.id.switch_same_address, "field 'switchSame'");
        view = finder.findRequiredView(source, R.id.switch_default_address, "field 'switchDefault'");
        target.switchDefault = (Switch) finder.castView(view, R.id.switch_default_address, "field 'switchDefault'");
        view = finder.findRequiredView(source, R.id.my_location_button, "field 'imageMyLocation'");
        target.imageMyLocation = (ImageView) finder.castView(view, R.id.my_location_button, "field 'imageMyLocation'");
        // The description names both the field and the click method, so a missing view reports the
        // failed binding for both.
        view = finder.findRequiredView(source, R.id.do_not_know_button, "field 'buttonDoNotKnow' and method 'onCorreiosButtonClick'");
        target.buttonDoNotKnow = (AppCompatTextView) finder.castView(view, R.id.do_not_know_button, "field 'buttonDoNotKnow'");
        // ButterKnife's `DebouncingOnClickListener` ignores clicks that come in quick succession,
        // so one burst of taps calls `onCorreiosButtonClick` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCorreiosButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zipcode_button, "field 'buttonZipcode'");
        target.buttonZipcode = (AppCompatTextView) finder.castView(view, R.id.zipcode_button, "field 'buttonZipcode'");
        view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue'");
        target.buttonContinue = (AppCompatButton) finder.castView(view, R.id.button_continue, "field 'buttonContinue'");
    }

    @Override
    public void unbind(T target) {
        // `unbind` clears each field that `bind` set, and only those. The click listener stays
        // attached to the view itself.
        target.viewSearch = null;
        target.editZipcodeSearch = null;
        target.viewEdit = null;
        target.viewDeliveryFields = null;
        target.switchSame = null;
        target.switchDefault = null;
        target.imageMyLocation = null;
        target.buttonDoNotKnow = null;
        target.buttonZipcode = null;
        target.buttonContinue = null;
    }
}
