package com.brasanor.mlapp.features.orders.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order as received; each entry in deliveries carries its own products and tracking.
 */
public class SingleOrderPayload {
    public int id;

    @SerializedName("order_client")
    public String orderNumber;

    public List<InfoForDeliveryPayload> deliveries;

    // This is possibly an inaccurate reflect of the order status at the time this object was received
    @SerializedName("order_status")
    TrackingStatusPayload unreliableGeneralStatus;
}
