/*
 * Reads the JSON "objects" array into a list of Product entries, which getProducts returns
 * unchanged.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class SimilarRecommendationsPayload {
    @SerializedName("objects")
    List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
