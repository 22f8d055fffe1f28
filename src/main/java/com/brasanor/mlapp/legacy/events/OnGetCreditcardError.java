package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.GetCreditcardErrorPayload;

/**
 * Sent when getting credit card has an error.
 */
public class OnGetCreditcardError {

    /**
     * Keeps the whole error payload so listeners can read its details themselves.
     */
    private GetCreditcardErrorPayload error;

    public OnGetCreditcardError(GetCreditcardErrorPayload error) {
        this.error = error;
    }

    public GetCreditcardErrorPayload getError() {
        return error;
    }
}
