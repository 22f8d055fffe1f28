/*
 * Gson model for one customer's review in a product's review list: recommendation flag, reviewer
 * name, date, rating, title and text. Values are read through getters. The Builder is a second way
 * to create instances in code, and it copies each staged value into a new object on build.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ProductReviewByUserPayload {

    @SerializedName("is_recommended")
    Boolean recommendedByReviewer;

    @SerializedName("customer_name")
    String reviewerUsername;

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("date")
    String reviewDateTime;

    /**
     * A float here, while the rating sent in NewProductReviewBody is an int.
     */
    @SerializedName("rating")
    float reviewScore;

    @SerializedName("title")
    String reviewTitle;

    @SerializedName("review_text")
    String reviewText;

    private ProductReviewByUserPayload(Builder builder) {
        recommendedByReviewer = builder.recommendedByReviewer;
        reviewerUsername = builder.reviewerUsername;
        reviewDateTime = builder.reviewDateTime;
        reviewScore = builder.reviewScore;
        reviewTitle = builder.reviewTitle;
        reviewText = builder.reviewText;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Boolean getRecommendedByReviewer() {
        return recommendedByReviewer;
    }

    public String getReviewerUsername() {
        return reviewerUsername;
    }

    public String getReviewDateTime() {
        return reviewDateTime;
    }

    public float getReviewScore() {
        return reviewScore;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getReviewText() {
        return reviewText;
    }

    /**
     * Each with-method overwrites one staged value and returns the same builder. Fields that are
     * never set stay null, or 0 for the score.
     */
    public static final class Builder {
        private Boolean recommendedByReviewer;
        private String reviewerUsername;
        private String reviewDateTime;
        private float reviewScore;
        private String reviewTitle;
        private String reviewText;

        private Builder() {
        }

        public Builder withRecommendedByReviewer(Boolean val) {
            recommendedByReviewer = val;
            return this;
        }

        public Builder withReviewerUsername(String val) {
            reviewerUsername = val;
            return this;
        }

        public Builder withReviewDateTime(String val) {
            reviewDateTime = val;
            return this;
        }

        public Builder withReviewScore(float val) {
            reviewScore = val;
            return this;
        }

        public Builder withReviewTitle(String val) {
            reviewTitle = val;
            return this;
        }

        public Builder withReviewText(String val) {
            reviewText = val;
            return this;
        }

        public ProductReviewByUserPayload build() {
            return new ProductReviewByUserPayload(this);
        }
    }
}
