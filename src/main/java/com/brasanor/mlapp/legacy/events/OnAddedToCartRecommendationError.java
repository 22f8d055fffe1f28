/*
 * Fields are set only by the constructor and read through getters; code is whatever status the
 * sender passes, for example 500.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * Sent when fetching added-to-cart recommendations fails: the server's message and HTTP status code.
 */
public class OnAddedToCartRecommendationError {

    private String error;
    private int code;

    public OnAddedToCartRecommendationError(String error, int code) {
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
