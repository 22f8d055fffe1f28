/*
 * Gson model for the characteristics response. WriteNewReviewInfrastructure flattens its list into
 * one ProductCharacteristic per entry.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCharacteristicPayload {


    @SerializedName("characteristics")
    List<ProductRatingByAttributePayload> characteristics;

    public List<ProductRatingByAttributePayload> getCharacteristics() {
        return characteristics;
    }
}
