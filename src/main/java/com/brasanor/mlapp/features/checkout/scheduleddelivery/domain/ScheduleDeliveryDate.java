/*
 * Describes one delivery date and its time slots; either value may be null.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ScheduleDeliveryDate {
    @Nullable
    String date();

    @Nullable
    List<String> timeSlots();
}
