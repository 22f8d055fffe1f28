/*
 * Request part naming the single product, its seller and the quantity for a one-click purchase.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class OneClickBuyingProductBody {
    @SerializedName("sku")
    public String id;

    @SerializedName("seller_id")
    public String sellerId;

    public int quantity;
}
