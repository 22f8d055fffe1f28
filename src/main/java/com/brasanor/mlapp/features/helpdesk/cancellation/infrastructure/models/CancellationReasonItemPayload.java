/*
 * Carries one cancellation reason's id and description, stored as given by the constructor and
 * afterwards only read through the two getters.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.models;

/**
 * One cancellation reason as the server sends it; either field may be null or empty until
 * checked by CancellationReasonsValidations.
 */
public class CancellationReasonItemPayload {
    String id;
    String description;

    public CancellationReasonItemPayload(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
