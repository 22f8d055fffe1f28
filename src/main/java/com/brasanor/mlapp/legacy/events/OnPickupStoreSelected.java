/*
 * Wraps one pickup-store view model, set at construction and returned unchanged by its getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;

public class OnPickupStoreSelected {
    private PickupStoreViewModel store;

    public OnPickupStoreSelected(PickupStoreViewModel store) {
        this.store = store;
    }

    public PickupStoreViewModel getStore() {
        return store;
    }
}
