package com.brasanor.mlapp.legacy.events;

/**
 * Sent when listing payment types has an error.
 */
public class OnPaymentTypeError {
    public OnPaymentTypeError() {
        //no-op

    }
}
