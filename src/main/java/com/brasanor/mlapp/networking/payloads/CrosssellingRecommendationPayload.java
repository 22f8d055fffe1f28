package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

/**
 * A wrapper for the cross selling json payload. The items are returned as normal
 * Product POJOs.
 *
 */

public class CrosssellingRecommendationPayload {

    /**
     * Cross-selling items reuse the Product bean under "objects".
     */
    @SerializedName("objects")
    List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
