/*
 * A constructor-only pair of values. The int code cannot be null, so a sender without a status
 * must still pass some number.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when listing products fails: the server's message and HTTP status code.
 */
public class OnListProductsError {

    private String error;
    private int code;

    public OnListProductsError(String error, int code) {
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
