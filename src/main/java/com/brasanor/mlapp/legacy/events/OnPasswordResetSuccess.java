/*
 * Carries no data; its type alone is the signal.
 */
package com.brasanor.mlapp.legacy.events;

public class OnPasswordResetSuccess {
    public OnPasswordResetSuccess() {
        //no-op
    }
}
