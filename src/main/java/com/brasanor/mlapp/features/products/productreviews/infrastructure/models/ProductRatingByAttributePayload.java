/*
 * Gson target for one characteristic, with id, name and a score read from the JSON "rating" key.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure.models;

import com.google.gson.annotations.SerializedName;

/**
 * One characteristic of a product as the reviews service sends it: in the list of
 * characteristics to evaluate (no score yet), and in a product's ratings with its average score.
 */
public class ProductRatingByAttributePayload {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    /**
     * The JSON key is "rating" while the field is named score. The field stays 0 when the key is
     * absent.
     */
    @SerializedName("rating")
    float score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }
}
