/*
 * Request body that sets a basket product's quantity for a given seller and partner, with every
 * key fixed by @SerializedName. Unlike BasketAddProductBody, it receives partnerId already as a
 * string.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class BasketUpdateProductBody {

    @SerializedName("quantity")
    int quantity;

    @SerializedName("seller_id")
    String sellerId;

    @SerializedName("partner_id")
    String partnerId;

    public BasketUpdateProductBody(int quantity, String sellerId, String partnerId) {
        this.quantity = quantity;
        this.sellerId = sellerId;
        this.partnerId = partnerId;
    }

}
