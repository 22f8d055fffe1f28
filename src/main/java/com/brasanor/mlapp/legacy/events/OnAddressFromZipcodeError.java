/*
 * Carries an error string that is set in the constructor and read through getError.
 */
package com.brasanor.mlapp.legacy.events;

public class OnAddressFromZipcodeError {

    private String error;

    public OnAddressFromZipcodeError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
