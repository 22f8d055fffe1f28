/*
 * Gson model for a product's rating summary: average rating, total review count and an optional
 * per-characteristic breakdown.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductRatingPayload {

    @SerializedName("average_rating")
    float productAverageRating;

    @SerializedName("total_review_count")
    int totalReviews;

    @SerializedName("characteristics")
    @Nullable
    List<ProductRatingByAttributePayload> attributePayloads;

    /**
     * Sets only the two summary numbers and leaves the characteristics list null, which matches
     * its Nullable mark. Callers of getAttributePayloads must handle null.
     */
    public ProductRatingPayload(float productAverageRating, int totalReviews) {
        this.productAverageRating = productAverageRating;
        this.totalReviews = totalReviews;
    }

    public float getProductAverageRating() {
        return productAverageRating;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    @Nullable
    public List<ProductRatingByAttributePayload> getAttributePayloads() {
        return attributePayloads;
    }
}
