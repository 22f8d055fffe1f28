/*
 * Fills an OptionViewHolder's radio button and price label from the row layout, failing with the
 * quoted field name if either id is missing; unbind sets both fields back to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProductAddonOptionsAdapter$OptionViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.ProductAddonOptionsAdapter.OptionViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the holder's constructor calls ButterKnife.bind, before that constructor attaches
     * the check listener to radioDuration.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radio_service_duration, "field 'radioDuration'");
        target.radioDuration = finder.castView(view, R.id.radio_service_duration, "field 'radioDuration'");
        view = finder.findRequiredView(source, R.id.text_service_price, "field 'textPrice'");
        target.textPrice = finder.castView(view, R.id.text_service_price, "field 'textPrice'");
    }

    @Override public void unbind(T target) {
        target.radioDuration = null;
        target.textPrice = null;
    }
}
