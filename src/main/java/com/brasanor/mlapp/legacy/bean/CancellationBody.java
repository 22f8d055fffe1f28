/*
 * Extends the exchange body with reason_id, so a cancellation serializes the inherited
 * customer_id, message and item keys plus the reason. All fields are package-private and set only
 * through the constructors.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a cancellation request (v1/sac/{order}/cancellation): an exchange body plus the reason.
 */
public class CancellationBody extends CancellationExchangeBody {

    @SerializedName("reason_id")
    String reasonId;

    public CancellationBody(String customerId, String message, CancellationExchangeItemBody item, String reasonId) {
        super(customerId, message, item);
        this.reasonId = reasonId;
    }
}
