package com.brasanor.mlapp.legacy.events;

/**
 * Sent when listing order detail has an error.
 */
public class OnOrderDetailError {
    public OnOrderDetailError() {
        //no-op
    }
}
