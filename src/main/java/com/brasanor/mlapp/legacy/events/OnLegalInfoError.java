package com.brasanor.mlapp.legacy.events;

/**
 * Sent when failed to get legal info about applications rules and policies.
 */
public class OnLegalInfoError {
    public OnLegalInfoError() {
        //no-op

    }
}
