package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching basket shipping with stores has any error.
 */
public class OnFetchBasketShippingWithStoresError {
    public OnFetchBasketShippingWithStoresError() {
        //no-op
    }
}
