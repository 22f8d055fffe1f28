/*
 * Carries one delivery option as Gson reads it: a price, package id, delivery time and the list of
 * offered days, each a ScheduleDeliveryDatePayload.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleDeliveryDatesPayload {
  /**
   * Boxed types let absent JSON keys stay null rather than zero.
   */
  private Float price;
  @SerializedName("package_id") Integer packageId;
  @SerializedName("delivery_time") Integer deliveryTime;
  @SerializedName("delivery_dates") List<ScheduleDeliveryDatePayload> deliveryDates;

  public Float getPrice() {
    return price;
  }

  public Integer getPackageId() {
    return packageId;
  }

  public Integer getDeliveryTime() {
    return deliveryTime;
  }

  public List<ScheduleDeliveryDatePayload> getDeliveryDates() {
    return deliveryDates;
  }
}
