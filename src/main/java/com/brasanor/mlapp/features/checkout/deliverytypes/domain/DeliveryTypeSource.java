/*
 * Contract for fetching the delivery options for a basket, zip code and package as an RxJava
 * stream.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.domain;

import rx.Observable;

public interface DeliveryTypeSource {
    Observable<DeliveryInformation> getDeliveryInformation(String basketId,
                                                           String zipcode,
                                                           String packageId);
}
