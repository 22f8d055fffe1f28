package com.brasanor.mlapp.legacy.events;

/**
 * Sent when listing addresses has an error.
 */
public class OnGetAddressesError {

    /**
     * Error text as passed by the sender; it may be null if the sender passes none.
     */
    private String error;

    public OnGetAddressesError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
