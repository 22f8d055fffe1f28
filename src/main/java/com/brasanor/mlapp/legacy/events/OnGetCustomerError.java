package com.brasanor.mlapp.legacy.events;

/**
 * Sent when getting customer information has error
 */
public class OnGetCustomerError {
    public OnGetCustomerError() {
        //no-op
    }
}
