/*
 * Request part choosing scheduled delivery for one package on a given date and time slot, both
 * sent as text.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ScheduledDeliveryBody {
    @SerializedName("package_id")
    public int packageId;

    public String date;

    @SerializedName("time_slot")
    public String desiredSlot;
}
