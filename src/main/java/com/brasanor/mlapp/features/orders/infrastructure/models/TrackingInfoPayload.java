/*
 * Gson maps the tracking data: the status under "current" and the list of statuses under "all".
 */
package com.brasanor.mlapp.features.orders.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingInfoPayload {
    @SerializedName("current")
    public TrackingStatusPayload currentTrackingPhase;

    @SerializedName("all")
    public List<TrackingStatusPayload> availableTrackingHistory;
}
