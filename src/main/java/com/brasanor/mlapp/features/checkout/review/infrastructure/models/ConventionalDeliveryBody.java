/*
 * Request part that selects standard delivery for one shipping package by its id.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ConventionalDeliveryBody {
    @SerializedName("package_id")
    public int packageId;
}
