/*
 * Stores the message and status code given to the constructor. Neither has a setter, so the event
 * cannot be altered in transit.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching the stores fails: the server's message and HTTP status code.
 */
public class OnStoresError {

    private String error;
    private int code;

    public OnStoresError(String error, int code) {
        this.error = error;
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public int getCode() {
        return code;
    }
}
