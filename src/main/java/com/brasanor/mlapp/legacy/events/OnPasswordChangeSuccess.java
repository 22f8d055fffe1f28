/*
 * Carries no data; its type alone is the signal.
 */
package com.brasanor.mlapp.legacy.events;

public class OnPasswordChangeSuccess {
    public OnPasswordChangeSuccess() {
        //no-op
    }
}
