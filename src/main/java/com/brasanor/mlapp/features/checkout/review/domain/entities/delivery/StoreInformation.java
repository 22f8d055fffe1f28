/*
 * Declares a pickup store's data; ImmutableStoreInformation implements it, rejecting null
 * coordinates, address, recipient or schedule elements.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.List;

import org.immutables.value.Value;

// StoreInformation entity
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface StoreInformation {
    /**
     * Declaration order here sets the argument order of ImmutableStoreInformation.of.
     */
    @Value.Parameter int id();
    @Value.Parameter int shippingTime();
    @Value.Parameter Float latitude();
    @Value.Parameter Float longitude();
    @Value.Parameter StoreAddress address();
    @Value.Parameter DeliveryRecipient recipient();
    @Value.Parameter List<StoreScheduleItem> schedules();
}
