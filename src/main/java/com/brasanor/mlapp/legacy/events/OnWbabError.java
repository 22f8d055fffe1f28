/*
 * The message and HTTP status of a failed fetch, set once by the constructor and read by
 * subscribers through getters.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching who-bought-also-bought recommendations fails: the server's message and HTTP status code.
 */
public class OnWbabError {

    private String error;
    private int code;

    public OnWbabError(String error, int code) {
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
