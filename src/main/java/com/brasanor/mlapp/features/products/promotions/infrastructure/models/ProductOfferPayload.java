/*
 * Gson model of one product in a selection; the annotated fields read snake_case JSON keys. The
 * numeric fields are boxed, so an absent value stays null, and both the validator and the mapper
 * check for that.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ProductOfferPayload {

    public String id;
    public String title;
    public String image;

    @SerializedName("image_path")
    public String imagePath;

    @SerializedName("complete_image_url")
    public String completeImageUrl;

    public Float price;

    @SerializedName("installment_quantity")
    public Integer installmentQuantity;

    @SerializedName("installment_price")
    public Float installmentPrice;

    @SerializedName("recommendation_url")
    public String recommendationTrackURL;
}
