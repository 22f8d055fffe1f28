package com.brasanor.mlapp.legacy.events;

/**
 * Sent by networking when an error happened.
 */
public class OnNetworkError {
    public OnNetworkError() {
        //no-op
    }

}
