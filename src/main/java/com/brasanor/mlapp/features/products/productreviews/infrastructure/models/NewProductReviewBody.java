/*
 * Holds the JSON request body for a new product review, with each SerializedName key giving the
 * API's field name. Instances are made only through Builder, because the constructor is private
 * and copies every staged value. The usual path is newBuilder(), then the with-methods, then
 * build(). The built object has no getters or setters, so it exists only to be serialized.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewProductReviewBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("customer_name")
    String userName;

    /**
     * Primitive, so a score that is never set is sent as 0 rather than left out.
     */
    @SerializedName("rating")
    int productScore;

    @SerializedName("title")
    String title;

    @SerializedName("review_text")
    String reviewText;

    @SerializedName("customer_location")
    String userRegion;

    /**
     * Boxed Boolean, so it stays null when withRecommended is never called.
     */
    @SerializedName("is_recommended")
    Boolean recommended;

    @SerializedName("characteristics")
    List<CharacteristcEvaluationPayload> evaluations;

    private NewProductReviewBody(Builder builder) {
        customerId = builder.customerId;
        userName = builder.userName;
        productScore = builder.productScore;
        title = builder.title;
        reviewText = builder.reviewText;
        userRegion = builder.userRegion;
        recommended = builder.recommended;
        // The list reference is stored as given, so later changes to the caller's list show up in
        // this body.
        evaluations = builder.evaluations;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * One characteristic rating in the request. It has no SerializedName, so its JSON keys are the
     * field names "name" and "value".
     */
    public static class CharacteristcEvaluationPayload {

        String name;
        int value;

        public CharacteristcEvaluationPayload(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * A mutable staging holder: each with-method overwrites one field and returns the same builder
     * for chaining. build can be called more than once, and each call creates a new body from the
     * current values.
     */
    public static final class Builder {
        private String customerId;
        private String userName;
        private int productScore;
        private String title;
        private String reviewText;
        private String userRegion;
        private Boolean recommended;
        private List<CharacteristcEvaluationPayload> evaluations;

        private Builder() {
        }

        public Builder withCustomerId(String val) {
            customerId = val;
            return this;
        }

        public Builder withUserName(String val) {
            userName = val;
            return this;
        }

        public Builder withProductScore(int val) {
            productScore = val;
            return this;
        }

        public Builder withTitle(String val) {
            title = val;
            return this;
        }

        public Builder withReviewText(String val) {
            reviewText = val;
            return this;
        }

        public Builder withUserRegion(String val) {
            userRegion = val;
            return this;
        }

        public Builder withRecommended(Boolean val) {
            recommended = val;
            return this;
        }

        public Builder withEvaluations(List<CharacteristcEvaluationPayload> val) {
            evaluations = val;
            return this;
        }

        public NewProductReviewBody build() {
            return new NewProductReviewBody(this);
        }
    }
}
