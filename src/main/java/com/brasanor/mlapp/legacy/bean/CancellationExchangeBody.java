/*
 * A request body filled by its constructor and serialized to the customer_id, message and item
 * keys. The nested item object names the order line by position, sku and seller. CancellationBody
 * reuses these fields.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an exchange request (v1/sac/{order}/exchange).
 */
public class CancellationExchangeBody {

    @SerializedName("customer_id")
    String customerId;
    @SerializedName("message")
    String message;
    @SerializedName("item")
    CancellationExchangeItemBody item;

    public CancellationExchangeBody(String customerId, String message, CancellationExchangeItemBody item) {
        this.customerId = customerId;
        this.message = message;
        this.item = item;
    }
}
