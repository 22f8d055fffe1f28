/*
 * Forwards pickup-store and filter queries unchanged to the injected PickupStoreSource. When the
 * source is null, both methods return an empty Observable that completes at once without emitting.
 * Subscribers then see completion with no stores or filters rather than an error.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreArgs;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrievePickupStores {

    private PickupStoreSource repository;

    @Inject
    public RetrievePickupStores(PickupStoreSource repository) {
        this.repository = repository;
    }

    public Observable<PickupStore> getPickupStores(String basketId, PickupStoreArgs pickupStoreArgs) {
        // The null check runs on each call, not in the constructor.
        return (repository == null) ?
                Observable.empty() : repository.getPickupStores(basketId, pickupStoreArgs);
    }

    public Observable<PickupStoreFilter> getFilters(String basketId, PickupStoreArgs pickupStoreArgs) {
        return (repository == null) ?
                Observable.empty() : repository.getFilters(basketId, pickupStoreArgs);
    }
}
