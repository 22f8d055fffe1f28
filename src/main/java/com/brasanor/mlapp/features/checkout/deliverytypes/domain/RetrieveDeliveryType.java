/*
 * Use case that asks the injected delivery source for the delivery options of a basket, zip code
 * and package.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.domain;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrieveDeliveryType {

    private DeliveryTypeSource repository;

    @Inject
    public RetrieveDeliveryType(DeliveryTypeSource repository) {
        this.repository = repository;
    }

    public Observable<DeliveryInformation> execute(String basketId, String zipcode, String packageId) {
        // A null source yields an empty stream that completes without emitting any items.
        return (repository == null) ?
                Observable.empty() : repository.getDeliveryInformation(basketId, zipcode, packageId);
    }
}
