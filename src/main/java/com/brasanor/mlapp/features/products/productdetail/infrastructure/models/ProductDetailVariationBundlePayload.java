/*
 * Describes one item bundled with a variation: its identifiers, seller, prices, quantities and
 * media.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ProductDetailVariationBundlePayload {
    public String reference;
    public String sku;
    /**
     * As in the seller payload, priceTo reads price and priceFrom reads list_price.
     */
    @SerializedName("price")
    public Float priceTo;
    @SerializedName("list_price")
    public Float priceFrom;
    public String seller;
    public String title;
    public Integer quantity;
    /**
     * With no annotation, this field only fills from a key spelled stockCount.
     */
    public Integer stockCount;
    public ProductDetailVariationMediaPayload media;
}
