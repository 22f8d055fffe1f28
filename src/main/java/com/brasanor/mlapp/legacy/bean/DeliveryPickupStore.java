/*
 * Value type for store pickup details. Immutables generates ImmutableDeliveryPickupStore from it
 * using only JDK classes. The two phone accessors may return null, and the other five values are
 * required.
 */
package com.brasanor.mlapp.legacy.bean;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DeliveryPickupStore {

    int packageId();

    int deliveryTime();

    int storeId();

    String recipientName();

    String recipientDocumentNumber();

    @Nullable
    String phoneAreCode();

    @Nullable
    String phoneNumber();

}
