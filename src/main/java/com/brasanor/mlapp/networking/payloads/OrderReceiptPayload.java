package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.OrderReceipt;

/**
 * Wraps an orderreceipt object in its gson representation
 */

public class OrderReceiptPayload {

    /**
     * JSON "order" key, read as an OrderReceipt.
     */
    @SerializedName("order")
    OrderReceipt orderReceipt;

    public OrderReceipt getOrderReceipt() {
        return orderReceipt;
    }
}
