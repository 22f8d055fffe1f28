/*
 * Response body whose public reasons field, returned as-is by getReasons, lists the raw reason
 * items.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.models;

import java.util.List;

public class CancellationReasonsPayload {
    public List<CancellationReasonItemPayload> reasons;

    public List<CancellationReasonItemPayload> getReasons() {
        return reasons;
    }
}
