/*
 * Pairs a numeric score, read from the JSON key rating, with an optional text description.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

public class ProductReviewRating {

    /**
     * Has no annotation, so it binds by its field name; the constructor leaves it null.
     */
    String description;

    @SerializedName("rating")
    float score;

    public ProductReviewRating(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }

}
