/*
 * Defines the read-only shape of one customer-service row;
 * ImmutableProductCustomerServiceViewModel implements it, requiring position and allowing null
 * strings.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.presentation;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductCustomerServiceViewModel {

    public abstract int position();

    @Nullable
    public abstract String requestName();

    @Nullable
    public abstract String requestStatus();

    @Nullable
    public abstract String messageStatus();
}
