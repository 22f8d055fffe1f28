/*
 * Immutable voucher row of the review list that reports TYPE_VOUCHER as its view type and carries
 * a title, a text-colour resource id, a button-name resource id and an optional description.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class VoucherViewModel implements ReviewCheckoutViewModel {

    @Override
    public int viewType() {
        return TYPE_VOUCHER;
    }

    public abstract String titleText();

    public abstract int textColorResId();

    public abstract int buttonNameResId();

    @Nullable
    public abstract String description();
}
