/*
 * Describes one recommended product: identity, seller, prices, installment terms, stock status,
 * images, review score and links.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class RecommendedProductPayload {
    public String id;
    public String reference;
    public String title;
    public String brand;

    @SerializedName("marketplace_seller_id")
    public String marketplaceSellerId;

    @SerializedName("cash_price")
    public Float cashPrice;

    /**
     * This is a boxed Integer, so a missing stock status is null rather than 0.
     */
    @SerializedName("stock_status")
    public Integer stockStatus;

    @SerializedName("old_price")
    public Float oldPrice;

    public Float price;

    @SerializedName("installment_description")
    public String installmentDescription;

    @SerializedName("installment_quantity")
    public Integer installmentQuantity;

    @SerializedName("installment_price")
    public Float installmentPrice;

    public String url;

    public String image;

    @SerializedName("image_path")
    public String imagePath;

    @SerializedName("review_score")
    public Float reviewScore;

    /**
     * This field has no SerializedName, so it only fills from a key spelled recommendationUrl,
     * unlike the snake_case keys above.
     */
    public String recommendationUrl;
}
