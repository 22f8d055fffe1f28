/*
 * Forwards delivery-date requests to the injected ScheduleDeliverySource and returns its stream
 * unchanged.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrieveScheduleDelivery {
    ScheduleDeliverySource source;

    @Inject
    public RetrieveScheduleDelivery(ScheduleDeliverySource source) {
        this.source = source;
    }

    public Observable<ScheduleDeliveryDate> getDates(String cartId, String zipcode, int packageId) {
        // A null source gives Observable.empty(), so subscribers complete without receiving any
        // dates.
        return (source == null) ? Observable.empty() : source.getDates(cartId,zipcode,packageId);
    }
}
