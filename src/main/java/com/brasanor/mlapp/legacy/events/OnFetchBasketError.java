package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching basket has any error.
 */
public class OnFetchBasketError {
    public OnFetchBasketError() {
        //no-op
    }
}
