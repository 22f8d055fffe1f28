/*
 * Packages a failed detail fetch for subscribers; both values are stored as given, with no check
 * on the range of code.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching a product's details fails: the server's message and HTTP status code.
 */
public class OnProductDetailError {

    private String error;
    private int code;

    public OnProductDetailError(String error, int code) {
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
