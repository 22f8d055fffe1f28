/*
 * Gson maps one delivery of an order from JSON: its purchased products, a cancellation flag,
 * tracking data and the expected date as raw text.
 */
package com.brasanor.mlapp.features.orders.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoForDeliveryPayload {
    public List<PurchasedProductPayload> products;

    @SerializedName("order_canceled")
    public boolean canceled;
    @SerializedName("tracking")
    public TrackingInfoPayload trackingInfo;
    @SerializedName("expected_date")
    public String expectedDate;
}
