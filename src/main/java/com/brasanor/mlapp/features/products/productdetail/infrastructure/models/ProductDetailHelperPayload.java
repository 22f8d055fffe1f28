/*
 * Wraps one product-detail response: the product, the cross-selling and similar recommendation
 * lists, and a list of stores.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailHelperPayload {
    public ProductDetailPayload product;
    /**
     * This field is filled from the cross_selling key, while similar and stores match their field
     * names directly.
     */
    @SerializedName("cross_selling")
    public List<RecommendedProductPayload> crossSelling;
    public List<RecommendedProductPayload> similar;
    public List<StoreItemPayload> stores;
}
