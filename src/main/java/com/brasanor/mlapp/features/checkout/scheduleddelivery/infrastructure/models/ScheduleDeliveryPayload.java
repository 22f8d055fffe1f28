/*
 * Root of the scheduled-delivery response: Gson maps shipping_packages to a ShippingPackage whose
 * delivery_type holds the ScheduleDeliveryDatesPayload with the offered days.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleDeliveryPayload {
  @SerializedName("shipping_packages") private ShippingPackage shippingPackage;

  public ShippingPackage getShippingPackage() {
    return shippingPackage;
  }

  public class ShippingPackage {
    @SerializedName("delivery_type") private ScheduleDeliveryDatesPayload deliveryType;

    public ScheduleDeliveryDatesPayload getDeliveryType() {
      return deliveryType;
    }
  }
}
