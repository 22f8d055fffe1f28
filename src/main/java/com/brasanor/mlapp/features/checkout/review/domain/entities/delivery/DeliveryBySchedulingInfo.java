/*
 * Immutable value pairing a package id with a chosen date string and a SchedulePeriod.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DeliveryBySchedulingInfo {

    int packageId();

    String selectedDate();

    SchedulePeriod selectedPeriod();

}
