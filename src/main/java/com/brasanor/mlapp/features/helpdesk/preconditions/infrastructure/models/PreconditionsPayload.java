/*
 * Common read-only view over the exchange and cancellation terms payloads.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models;

public abstract class PreconditionsPayload {

    public abstract String getPreconditions();

}
