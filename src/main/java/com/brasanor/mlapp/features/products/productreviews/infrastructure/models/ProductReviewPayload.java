/*
 * Gson model for the product reviews response. It pairs the list of single reviews under "objects"
 * with the rating summary under "ratings".
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductReviewPayload {

    @SerializedName("objects")
    List<ProductReviewByUserPayload> reviewsByUsers;

    @SerializedName("ratings")
    ProductRatingPayload rating;

    public List<ProductReviewByUserPayload> getReviewsByUsers() {
        return reviewsByUsers;
    }

    public ProductRatingPayload getRating() {
        return rating;
    }
}
