/*
 * Event object carrying an optional CustomerErrorPayload, read through getError.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.CustomerErrorPayload;

public class OnRegisterSocialError {

    private CustomerErrorPayload error;

    /**
     * This form leaves error null, so getError can return null.
     */
    public OnRegisterSocialError() {
    }

    public OnRegisterSocialError(CustomerErrorPayload error) {
        this.error = error;
    }

    public CustomerErrorPayload getError() {
        return error;
    }
}
