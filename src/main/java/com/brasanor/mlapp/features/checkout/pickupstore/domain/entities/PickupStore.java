/*
 * Describes a pickup store as an immutable value whose implementation and builder are generated by
 * the Immutables annotation processor. Phone, areaCode, shippingTime and scheduleItems are the
 * only nullable attributes. The nested Builder gives callers a short name for the generated
 * builder.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.StoreScheduleItem;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface PickupStore {

    int id();

    float latitude();

    float longitude();

    int distributionCenterId();

    float distance();

    String customerCost();

    String city();

    String area();

    String state();

    String zipcode();

    String street();

    int number();

    @Nullable
    String phone();

    @Nullable
    Integer areaCode();

    @Nullable
    Integer shippingTime();

    @Nullable
    List<StoreScheduleItem> scheduleItems();

    class Builder extends ImmutablePickupStore.Builder {
    }
}
