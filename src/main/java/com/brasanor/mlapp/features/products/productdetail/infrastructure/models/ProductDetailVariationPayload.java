/*
 * Holds one product variation with its reviews, attributes, media, bundles, fact sheets, seller
 * offers and EAN.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailVariationPayload {
    public String id;
    @SerializedName("review_score")
    public Float reviewScore;
    /**
     * This is a primitive int, so a missing count reads as 0, while a missing reviewScore stays
     * null.
     */
    @SerializedName("review_count")
    public int reviewCount;
    public List<ProductVariationAttributePayload> attributes;
    public ProductDetailVariationMediaPayload media;
    /**
     * The JSON key is the singular bundle, even though it maps to a list.
     */
    @SerializedName("bundle")
    public List<ProductDetailVariationBundlePayload> bundles;
    public List<FactSheetPayload> factsheet;
    public List<ProductAttributesForSellerPayload> sellers;
    public String ean;
}
