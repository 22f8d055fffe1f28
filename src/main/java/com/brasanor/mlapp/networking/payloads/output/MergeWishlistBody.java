/*
 * Request body that carries only the current customer id, under the key "customer_id".
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class MergeWishlistBody {
    @SerializedName("customer_id")
    String currentId;

    public MergeWishlistBody(String currentId) {
        this.currentId = currentId;
    }
}
