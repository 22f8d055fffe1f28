/*
 * Serializable value describing one pickup store. The generated ImmutablePickupStoreViewModel
 * builder must receive id, latitude, longitude, shippingTime and all six address fields before
 * build(), or it throws IllegalStateException naming the missing ones.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation.models;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public abstract class PickupStoreViewModel implements Serializable {
    public abstract int id();

    public abstract float latitude();

    public abstract float longitude();

    /**
     * Nullable attributes can stay unset in the builder, and equality treats two nulls as equal.
     */
    @Nullable public abstract Float distance();

    @Nullable public abstract Integer distributionCenterId();

    public abstract int shippingTime();

    @Nullable public abstract String customerCost();

    public abstract String street();

    public abstract String number();

    public abstract String area();

    public abstract String city();

    public abstract String state();

    public abstract String zipcode();

    @Nullable public abstract Integer areaCode();

    @Nullable public abstract String phone();

    /**
     * Items added through the builder are copied into an unmodifiable list, and null elements are
     * rejected.
     */
    public abstract List<StoreScheduleItemViewModel> scheduleItems();
}
