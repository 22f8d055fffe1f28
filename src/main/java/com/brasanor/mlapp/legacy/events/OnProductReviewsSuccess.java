/*
 * Wraps a single response string, stored and returned unchanged.
 */
package com.brasanor.mlapp.legacy.events;

public class OnProductReviewsSuccess {

    private String response;

    public OnProductReviewsSuccess(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
