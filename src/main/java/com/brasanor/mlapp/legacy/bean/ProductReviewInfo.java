/*
 * Holds one product review whose annotated fields map to the JSON keys title, text, name,
 * review_date and score, with score read as a nested ProductReviewRating.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

public class ProductReviewInfo {
    @SerializedName("title")
    String reviewTitle;

    @SerializedName("text")
    String reviewText;

    @SerializedName("name")
    String author;

    @SerializedName("review_date")
    long reviewDateAsTimestamp;

    @SerializedName("score")
    ProductReviewRating rating;

    /**
     * Sets only the rating and the text; the title and author stay null and the timestamp stays 0
     * unless something else fills them.
     */
    public ProductReviewInfo(ProductReviewRating rating, String reviewText) {
        this.rating = rating;
        this.reviewText = reviewText;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getReviewText() {
        return reviewText;
    }

    public long getReviewDateAsTimestamp() {
        return reviewDateAsTimestamp;
    }

    public ProductReviewRating getRating() {
        return rating;
    }

    public String getAuthor() {
        return author;
    }

}
