package com.brasanor.mlapp.legacy.events;

/**
 * Sent when a user want to open payment edit screen.
 */
public class OnPaymentMethodEdit {
    public OnPaymentMethodEdit() {
        //no-op
    }
}
