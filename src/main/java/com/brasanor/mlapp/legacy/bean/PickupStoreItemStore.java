/*
 * A pickup store list row of type STORE that wraps the PickupStoreViewModel given at construction;
 * with no setter, the wrapped model cannot be replaced later.
 */
package com.brasanor.mlapp.legacy.bean;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;

public class PickupStoreItemStore implements PickupStoreItem {

    private PickupStoreViewModel pickupStore;

    public PickupStoreItemStore(PickupStoreViewModel pickupStore) {
        this.pickupStore = pickupStore;
    }

    @Override
    public PickupStoreItemType getType() {
        return PickupStoreItemType.STORE;
    }

    public PickupStoreViewModel getPickupStore() {
        return pickupStore;
    }

}
