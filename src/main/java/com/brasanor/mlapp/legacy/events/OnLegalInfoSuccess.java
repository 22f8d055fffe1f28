package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.TermsPayload;

/**
 * Sent when got legal info about applications rules and policies.
 */
public class OnLegalInfoSuccess {

    /**
     * Terms payload held exactly as received.
     */
    private TermsPayload response;

    public OnLegalInfoSuccess(TermsPayload response) {
        this.response = response;
    }

    public TermsPayload getResponse() {
        return response;
    }
}
