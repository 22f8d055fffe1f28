package com.brasanor.mlapp.legacy.events;

/**
 * This class used to emit the event Purchase Error whenever we complete a purchase and got an error
 */

public class OnPurchaseError {

    /**
     * Error payload from a completed purchase; stored as given, with no null check.
     */
    private CompletPurchaseError error;

    public OnPurchaseError(CompletPurchaseError error) {
        this.error = error;
    }

    public CompletPurchaseError getError() {
        return error;
    }
}
