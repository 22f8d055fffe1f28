/*
 * Describes one delivery date with the time slots offered on it, as a serializable Immutables
 * value type limited to JDK collections.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models;

import java.io.Serializable;
import java.util.List;

import org.immutables.value.Value;
import org.threeten.bp.LocalDate;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ScheduleDeliveryViewModel extends Serializable {
  LocalDate localDate();
  List<ScheduleDeliveryTimeSlot> timeSlots();
}
