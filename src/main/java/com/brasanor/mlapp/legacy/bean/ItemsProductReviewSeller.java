/*
 * Holds one reviewed item's list position, SKU and seller id; Gson reads and writes the seller id
 * under the JSON key seller_id.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

public class ItemsProductReviewSeller {

    public int position;
    public String sku;
    @SerializedName("seller_id")
    public String sellerId;

    public ItemsProductReviewSeller(int position, String sku, String sellerId) {
        this.position = position;
        this.sku = sku;
        this.sellerId = sellerId;
    }
}
