/*
 * Gson target for one delivery option. id, description and price map from JSON keys with the same
 * names. All values stay strings exactly as received, so callers parse price and time themselves.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class DeliveryTypeItemPayload {
  private String id;
  private String description;
  private String price;
  /**
   * Days until delivery; absent for scheduled delivery.
   */
  @SerializedName("delivery_time") private String time;

  public String getId() {
    return id;
  }

  public String getDescription() {
    return description;
  }

  public String getPrice() {
    return price;
  }

  public String getTime() {
    return time;
  }
}
