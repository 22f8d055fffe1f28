/*
 * Loads the pickup stores and filters for a basket from ApiGee, and both public methods share one
 * replayed request. Each call first makes sure a request exists for the given basket and args. It
 * then takes the store or filter list from the cached payload and turns a request error into an
 * empty list. Items are emitted one by one, those that fail validation are dropped, and the rest
 * are mapped to domain entities. The cache fields hold the state that both methods share.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.infrastructure;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.PickupStoreSource;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreArgs;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilter;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.observables.ConnectableObservable;

public class PickupStoresInfrastructure implements PickupStoreSource {

    private ApiGee apiGee;
    private Scheduler scheduler;
    private ConnectableObservable<PickupStorePayload> cachedConnection;
    /**
     * This is set from the request's error callback, which may run on the scheduler's thread, and
     * read on a later call. When it is true, the next setup starts a new request even for the same
     * basket and args.
     */
    private volatile boolean cachedConnectionFailed;
    private String currentBasketId;
    private PickupStoreArgs currentArgs;

    public PickupStoresInfrastructure(ApiGee apiGee, Scheduler scheduler) {
        this.apiGee = apiGee;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<PickupStore> getPickupStores(String basketId, PickupStoreArgs pickupStoreArgs) {
        setupCacheIfNeeded(basketId, pickupStoreArgs);

        // A failed request gives an empty list; the next call with the same basket and args asks
        // again.
        return cachedConnection.map(PickupStorePayload::getStores)
                .onErrorReturn(throwable -> Collections.emptyList())
                .flatMap(this::getStoresObservable)
                .filter(PickupStoreValidations::validate)
                .map(PickupStoreMapper::map);
    }

    @Override
    public Observable<PickupStoreFilter> getFilters(String basketId, PickupStoreArgs pickupStoreArgs) {
        setupCacheIfNeeded(basketId, pickupStoreArgs);

        return cachedConnection.map(PickupStorePayload::getFilters)
                .onErrorReturn(throwable -> Collections.emptyList())
                .flatMap(this::getFilterObservable)
                .filter(PickupStoreValidations::validateFilter)
                .map(PickupStoreMapper::map);
    }

    /**
     * A null list becomes an empty stream, so a payload without stores completes with no items
     * instead of failing.
     */
    final Observable<PickupStorePayload.Store> getStoresObservable(List<PickupStorePayload.Store> stores) {
        return (stores == null ? Observable.from(new ArrayList<>()) : Observable.from(stores));
    }

    /**
     * This handles a null filter list the same way as stores.
     */
    final Observable<PickupStorePayload.Filter> getFilterObservable(List<PickupStorePayload.Filter> filterList) {
        return (filterList == null ? Observable.from(new ArrayList<>()) : Observable.from(filterList));
    }

    // Keeps one replayed request per basket and args; a change drops it and starts a new one
    private void setupCacheIfNeeded(String basketId, PickupStoreArgs pickupStoreArgs) {
        boolean hasSameOfferAndFilial = withSameCache(basketId, pickupStoreArgs);

        if (!hasSameOfferAndFilial) {
            if (cachedConnection != null) {
                // The subscription that connect() returns is unsubscribed before the cached
                // request is replaced.
                cachedConnection.connect().unsubscribe();
            }

            currentBasketId = basketId;
            currentArgs = pickupStoreArgs;
            cachedConnection = null;
        }

        // For example, on the first call with basket B and args A, the current fields are null, so
        // a request is built. A second call with B and A reuses it unless it failed, in which case
        // it is asked again.
        if (cachedConnection == null || cachedConnectionFailed) {
            cachedConnectionFailed = false;
            cachedConnection = apiGee.getPickupStores(basketId, getPickupStoreMapQuery(pickupStoreArgs))
                    .subscribeOn(scheduler)
                    .doOnError(throwable -> cachedConnectionFailed = true)
                    .replay();
            // replay() lets later subscribers receive the payload already received. Connecting
            // here starts the request at once, before any subscriber exists.
            cachedConnection.connect();
        }
    }

    private boolean withSameCache(String basketId, PickupStoreArgs pickupStoreArgs) {
        // This is false while nothing is cached, so the first call always builds a request.
        // basketId must be non-null, because contentEquals is called on it.
        return currentBasketId != null && currentArgs != null && basketId.contentEquals(currentBasketId) && pickupStoreArgs.equals(currentArgs);
    }

    /**
     * Text fields are added only when they are non-empty, and coordinates only when they are
     * non-null. The package number is always put, even when it is null. For example, a city plus
     * package 2 with everything else empty gives the keys city and package.
     */
    private Map<String, Object> getPickupStoreMapQuery(PickupStoreArgs pickupStoreArgs) {
        Map<String, Object> pickupStoreMapQuery = new HashMap<>();

        if (!Preconditions.isNullOrEmpty(pickupStoreArgs.city()))
            pickupStoreMapQuery.put("city", pickupStoreArgs.city());

        if (!Preconditions.isNullOrEmpty(pickupStoreArgs.district()))
            pickupStoreMapQuery.put("district", pickupStoreArgs.district());

        if (!Preconditions.isNullOrEmpty(pickupStoreArgs.state()))
            pickupStoreMapQuery.put("state", pickupStoreArgs.state());

        if (!Preconditions.isNullOrEmpty(pickupStoreArgs.zipcode()))
            pickupStoreMapQuery.put("zipcode", pickupStoreArgs.zipcode());

        if (pickupStoreArgs.latitude() != null)
            pickupStoreMapQuery.put("latitude", pickupStoreArgs.latitude());

        if (pickupStoreArgs.longitude() != null)
            pickupStoreMapQuery.put("longitude", pickupStoreArgs.longitude());

        pickupStoreMapQuery.put("package", pickupStoreArgs.packageNumber());

        return pickupStoreMapQuery;
    }
}
