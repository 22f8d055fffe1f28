/*
 * Carries a failure message string that is set at construction and read through getMessage.
 */
package com.brasanor.mlapp.legacy.events;

public class OnFacebookLoginFailed {

    private String message;

    public OnFacebookLoginFailed(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
