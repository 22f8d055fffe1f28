package com.brasanor.mlapp.legacy.events;

/**
 * Sent when listing payment types has success.
 */
public class OnPaymentTypeSuccess {
    public OnPaymentTypeSuccess() {
        //no-op

    }
}
