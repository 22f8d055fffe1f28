/*
 * Holds one deliverable day as Gson reads it: a date string and the time slot strings under the
 * JSON key time_slot.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleDeliveryDatePayload {
  private String date;
  @SerializedName("time_slot") private List<String> timeSlots;

  public String getDate() {
    return date;
  }

  public List<String> getTimeSlots() {
    return timeSlots;
  }
}
