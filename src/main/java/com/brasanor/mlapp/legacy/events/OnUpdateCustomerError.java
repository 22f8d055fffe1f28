/*
 * Event object holding a CustomerErrorPayload and a String content.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.CustomerErrorPayload;

public class OnUpdateCustomerError {

    private CustomerErrorPayload error;
    private String content;

    /**
     * This constructor leaves both error and content null, so both getters can return null.
     */
    public OnUpdateCustomerError() {
    }

    public OnUpdateCustomerError(CustomerErrorPayload error, String content) {
        this.error = error;
        this.content = content;
    }

    public CustomerErrorPayload getError() { return error; }

    public String getContent() { return this.content; }
}
