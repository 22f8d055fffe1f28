package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

/**
 * A container for the recommendation list in a bigger object.
 *
 */

public class InteractionRecommendationPayload {

    /**
     * Products sit under "objects"; null if the key is absent.
     */
    @SerializedName("objects")
    List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
