/*
 * Gson maps one tracking status: level_id as an int step, its date as unparsed text, and a
 * completion flag.
 */
package com.brasanor.mlapp.features.orders.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class TrackingStatusPayload {
    @SerializedName("level_id")
    public int step;

    @SerializedName("status_date")
    public String statusDate;

    @SerializedName("stage_complete")
    public boolean done;
}
