/*
 * Abstract value type implemented by ImmutableProductCustomerServiceItem, whose builder requires
 * position while the three nullable strings may stay unset.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.domain;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductCustomerServiceItem {

    public abstract int position();

    @Nullable
    public abstract String requestName();

    @Nullable
    public abstract String requestStatus();

    @Nullable
    public abstract String messageStatus();
}
