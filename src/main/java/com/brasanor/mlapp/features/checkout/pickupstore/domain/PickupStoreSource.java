/*
 * The contract RetrievePickupStores delegates to. Both queries take the same basket id and
 * PickupStoreArgs: one streams the matching stores one at a time, the other the state-and-city
 * filters. Each result is an rx Observable that the caller subscribes to.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreArgs;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilter;

import rx.Observable;

public interface PickupStoreSource {
    /**
     * Emits one PickupStore per usable store for the given basket and search args.
     */
    Observable<PickupStore> getPickupStores(String basketId, PickupStoreArgs pickupStoreArgs);

    /**
     * Emits one PickupStoreFilter (a state and its cities) for the given basket and search args.
     */
    Observable<PickupStoreFilter> getFilters(String basketId, PickupStoreArgs pickupStoreArgs);
}
