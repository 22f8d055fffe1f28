/*
 * Static check that decides which preconditions payloads the gateway keeps.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure;

import com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models.PreconditionsPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class PreconditionsValidations {
    public static boolean validate(PreconditionsPayload preconditionsPayload) {
        // The && short-circuits, so getPreconditions() is called only on a non-null payload.
        return preconditionsPayload != null
                && !Preconditions.isNullOrEmpty(preconditionsPayload.getPreconditions());
    }
}
