/*
 * Carries the chosen DeliveryPickupStore, stored at construction and returned unchanged by
 * getPickupStore; the class has no setter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.DeliveryPickupStore;

public class OnDeliveryPickupStoreSelected {

    private DeliveryPickupStore pickupStore;

    public OnDeliveryPickupStoreSelected(DeliveryPickupStore pickupStore) {
        this.pickupStore = pickupStore;
    }

    public DeliveryPickupStore getPickupStore() {
        return pickupStore;
    }
}
