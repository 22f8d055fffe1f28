/*
 * The message and status code are fixed at construction and exposed only by getters; error is null
 * if null was passed.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when a login fails: the server's message and HTTP status code.
 */
public class OnLoginError {

    private String error;
    private int code;

    public OnLoginError(String error, int code) {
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
