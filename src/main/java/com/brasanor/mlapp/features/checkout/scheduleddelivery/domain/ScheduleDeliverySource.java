/*
 * Supplies the delivery dates that can be scheduled for a cart, zipcode and package.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

import rx.Observable;

public interface ScheduleDeliverySource {
    Observable<ScheduleDeliveryDate> getDates(String cartId, String zipcode, int packageId);
}
