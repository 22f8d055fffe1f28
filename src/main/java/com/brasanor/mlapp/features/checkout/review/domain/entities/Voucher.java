/*
 * Holds an optional voucher code and optional warning text; either may be null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface Voucher {
    @Nullable
    String code();

    @Nullable
    String warning();
}
