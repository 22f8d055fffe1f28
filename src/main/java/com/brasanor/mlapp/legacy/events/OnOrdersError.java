package com.brasanor.mlapp.legacy.events;

/**
 * Sent when listing orders has an error.
 */
public class OnOrdersError {
    public OnOrdersError() {
        //no-op
    }
}
