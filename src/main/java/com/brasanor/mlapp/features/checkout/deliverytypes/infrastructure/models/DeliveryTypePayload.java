/*
 * Gson target for the delivery-types response, read as shipping_packages and then delivery_types
 * to reach the list of DeliveryTypeItemPayload. Either level is null when its key is absent, so
 * callers check both getters before iterating.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryTypePayload {
  /**
   * "shipping_packages" holds the one package that was asked for, as an object.
   */
  @SerializedName("shipping_packages") private ShippingPackages shippingPackages;

  public ShippingPackages getShippingPackages() {
    return shippingPackages;
  }

  public class ShippingPackages {
    @SerializedName("delivery_types") private List<DeliveryTypeItemPayload> deliveryTypeItems;

    public List<DeliveryTypeItemPayload> getDeliveryTypeItems() {
      return deliveryTypeItems;
    }
  }
}
