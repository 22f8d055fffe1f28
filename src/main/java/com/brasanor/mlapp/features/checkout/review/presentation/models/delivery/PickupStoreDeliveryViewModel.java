/*
 * Pickup-store delivery option that reports TYPE_PICKUP_STORE, and
 * ImmutablePickupStoreDeliveryViewModel holds its day count and a name that must not be null.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PickupStoreDeliveryViewModel extends DeliveryTypeViewModel {

    @Override
    public int deliveryType() {
        return TYPE_PICKUP_STORE;
    }

    public abstract int avalaibilityInDaysForDelivery();

    public abstract String deliveryTypeName();
}
