/*
 * Cancellation variant of PreconditionsPayload: Gson fills the single string from the
 * "terms-of-cancellation-mktplace" JSON key, and the abstract getter returns it so callers can
 * read either variant the same way.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PreconditionsCancellationPayload extends PreconditionsPayload {

    /**
     * If the key is absent from the JSON, Gson leaves this null, so getPreconditions can return
     * null.
     */
    @SerializedName("terms-of-cancellation-mktplace")
    String preconditions;

    public PreconditionsCancellationPayload(String preconditions) {
        this.preconditions = preconditions;
    }

    @Override
    public String getPreconditions() {
        return preconditions;
    }
}
