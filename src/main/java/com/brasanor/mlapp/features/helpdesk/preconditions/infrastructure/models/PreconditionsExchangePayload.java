/*
 * Exchange variant of PreconditionsPayload, holding the text Gson reads from the
 * "terms-of-exchange-mktplace" key.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PreconditionsExchangePayload extends PreconditionsPayload {

    /**
     * Has no constructor, so only Gson's reflective deserialization fills this field; it stays
     * null otherwise.
     */
    @SerializedName("terms-of-exchange-mktplace")
    String preconditions;

    @Override
    public String getPreconditions() {
        return preconditions;
    }
}
