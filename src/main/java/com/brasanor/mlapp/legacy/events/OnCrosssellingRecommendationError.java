/*
 * Carries a failure message and an int status to subscribers. Nothing changes after construction,
 * and error is null if the sender passes null.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching cross-selling recommendations fails: the server's message and HTTP status code.
 */
public class OnCrosssellingRecommendationError {

    private String error;
    private int code;

    public OnCrosssellingRecommendationError(String error, int code) {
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
