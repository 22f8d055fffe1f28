/*
 * Request body pairing a temporary customer id under "temp_customer_id" with the current customer
 * id under "customer_id". The constructor takes the temporary id first.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class MergeUserBody {
    @SerializedName("temp_customer_id")
    String tempId;

    @SerializedName("customer_id")
    String currentId;

    public MergeUserBody(String tempId, String currentId) {
        this.tempId = tempId;
        this.currentId = currentId;
    }
}
