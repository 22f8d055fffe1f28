/*
 * Gson wrapper that reads the JSON "objects" member into a cancellation payload and hands it out
 * unchanged through its getter.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PreconditionsCancellationObjectPayload {

    @SerializedName("objects")
    PreconditionsCancellationPayload preconditions;

    public PreconditionsCancellationPayload getPreconditions() {
        return preconditions;
    }

}
