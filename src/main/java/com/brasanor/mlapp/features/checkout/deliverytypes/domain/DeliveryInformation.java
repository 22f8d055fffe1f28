/*
 * Value type for one delivery option: an identifier, a price, a title and the minimum availability
 * in days as text.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.domain;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true, newBuilder = "create")
public interface DeliveryInformation {

    String id();

    float value();

    String title();

    String minimumAvailabilityInDays();
}
