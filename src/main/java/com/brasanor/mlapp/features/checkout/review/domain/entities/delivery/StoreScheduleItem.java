/*
 * Declares one schedule entry of date, opening and closing strings; ImmutableStoreScheduleItem
 * requires each non-null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

// StoreScheduleItem entity
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface StoreScheduleItem {
    @Value.Parameter String date();
    @Value.Parameter String open();
    @Value.Parameter String close();
}
