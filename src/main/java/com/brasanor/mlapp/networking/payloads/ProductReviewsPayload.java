/*
 * Gson wrapper that maps the objects array onto a list of review infos; the list stays null when
 * the key is missing.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.ProductReviewInfo;

import java.util.List;

/**
 * A tiny wrapper for the product reviews.
 */
public class ProductReviewsPayload {

    @SerializedName("objects")
    List<ProductReviewInfo> reviews;

    public List<ProductReviewInfo> getReviews() {
        return reviews;
    }
}
