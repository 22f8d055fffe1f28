/*
 * Request body naming the basket entry to remove; the constructor's argument is sent under the
 * seller_id key.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class RemoveBasketProductBody {

    @SerializedName("seller_id")
    String sellerId;

    public RemoveBasketProductBody(String itemIdToRemove) {
        this.sellerId = itemIdToRemove;
    }
}
