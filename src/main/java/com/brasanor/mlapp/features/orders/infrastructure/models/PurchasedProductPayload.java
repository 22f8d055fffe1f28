/*
 * Gson maps one purchased product: its complete image URL, a warranty flag, and the image_path and
 * image JSON values kept as separate strings.
 */
package com.brasanor.mlapp.features.orders.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PurchasedProductPayload {

    @SerializedName("complete_image_url")
    public String imageUrl;

    @SerializedName("is_warranty")
    public boolean isWarranty;

    @SerializedName("image_path")
    public String legacyImageBaseUrl;

    @SerializedName("image")
    public String legacyImageId;
}
