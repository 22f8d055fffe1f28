/*
 * Carries an optional CustomerErrorPayload: the no-argument constructor leaves it null, so anyone
 * calling getError must handle a missing payload.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.CustomerErrorPayload;

public class OnCustomerRegisterError {

    private CustomerErrorPayload error;

    public OnCustomerRegisterError() {

    }

    public OnCustomerRegisterError(CustomerErrorPayload error) {
        this.error = error;
    }

    public CustomerErrorPayload getError() {
        return error;
    }
}
