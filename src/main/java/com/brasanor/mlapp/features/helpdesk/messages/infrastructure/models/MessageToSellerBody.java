/*
 * Gson request body for sending a message to a seller, with the item metadata nested under item.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class MessageToSellerBody {

  @SerializedName("customer_id")
  public String customerId;

  @SerializedName("item")
  public Meta meta;

  @SerializedName("message")
  public String messageToSend;

  public static class Meta {

    // Product ID
    public String sku;

    @SerializedName("seller_id")
    public String sellerId;

    /**
     * Sent as position; it is copied from the productOffset of the parameters.
     */
    @SerializedName("position")
    public int productOffset;
  }
}
