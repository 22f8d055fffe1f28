/*
 * Carries an int error message resource id that is set once in the constructor and exposed through
 * its getter.
 */
package com.brasanor.mlapp.legacy.events;

public class OnAddCreditcardError {

    private int errorMessageResId;

    public OnAddCreditcardError(int errorMessageResId) {
        this.errorMessageResId = errorMessageResId;
    }

    public int getErrorMessageResId() {
        return errorMessageResId;
    }
}
