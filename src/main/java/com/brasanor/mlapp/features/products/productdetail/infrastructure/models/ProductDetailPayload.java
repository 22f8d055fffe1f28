/*
 * Holds a product's top-level data, while per-variation data such as media, sellers and fact
 * sheets sits in the variations list.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ProductDetailPayload {
    public String id;
    public String title;
    /**
     * This is a primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName(value = "is_delivery_available")
    public boolean isDeliveryAvailable;
    public String brand;
    public List<ProductDetailVariationPayload> variations;
    public String reference;
    public List<ProductDetailAttributePayload> attributes;
    public String url;
    public String description;
}
