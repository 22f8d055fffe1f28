/*
 * Request body pairing a numeric service id with a seller id, both fixed by the constructor and
 * never changed.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class UpdateServiceBody {

    @SerializedName("service_id")
    private int serviceId;

    @SerializedName("seller_id")
    private String sellerId;

    public UpdateServiceBody(int serviceId, String sellerId) {
        this.serviceId = serviceId;
        this.sellerId = sellerId;
    }
}
