/*
 * Gson wrapper that reads the JSON "objects" member into an exchange payload, exposed as is
 * through the getter.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PreconditionsExchangeObjectPayload {

    @SerializedName("objects")
    PreconditionsExchangePayload preconditions;

    public PreconditionsExchangePayload getPreconditions() {
        return preconditions;
    }

}
