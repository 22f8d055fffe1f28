/*
 * Has the same shape as the other recommendation error events: a message and a status, set in the
 * constructor and read-only afterwards.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching similar-product recommendations fails: the server's message and HTTP status code.
 */
public class OnSimilarRecommendationError {

    private String error;
    private int code;

    public OnSimilarRecommendationError(String error, int code) {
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
