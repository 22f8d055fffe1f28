/*
 * Gson request body for requesting mediation: a customer id and item metadata, with no message
 * text.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class RequireMediationBody {

  @SerializedName("customer_id")
  public String customerId;

  @SerializedName("item")
  public Meta meta;

  public static class Meta {

    // Product ID
    public String sku;

    @SerializedName("seller_id")
    public String sellerId;

    /**
     * Sent as position; as a primitive int it serializes as 0 if never assigned.
     */
    @SerializedName("position")
    public int productOffset;
  }
}
