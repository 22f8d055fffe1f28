/*
 * Reads three product rankings from one JSON response, "views", "purchases" and "carts", each into
 * its own list with a matching getter. Any key missing from the response leaves its list null.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class TrendsRecommendationPayload {
    @SerializedName("views")
    List<Product> mostViewedProducts;

    @SerializedName("purchases")
    List<Product> mostPurchasedProducts;

    @SerializedName("carts")
    List<Product> mostAddedToBasketProducts;

    public List<Product> getMostViewedProducts() {
        return mostViewedProducts;
    }

    public List<Product> getMostPurchasedProducts() {
        return mostPurchasedProducts;
    }

    public List<Product> getMostAddedToBasketProducts() {
        return mostAddedToBasketProducts;
    }
}
