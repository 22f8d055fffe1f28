/*
 * Names one order line by position, sku and seller id for the request JSON. position is a boxed
 * Integer, so null can be passed, and Gson by default leaves null fields out.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The order item a cancellation or exchange is asked for (same keys as the helpdesk's item).
 */
public class CancellationExchangeItemBody {

    @SerializedName("position")
    Integer position;
    @SerializedName("sku")
    String sku;
    @SerializedName("seller_id")
    String sellerId;

    public CancellationExchangeItemBody(Integer position, String sku, String sellerId) {
        this.position = position;
        this.sku = sku;
        this.sellerId = sellerId;
    }
}
