/*
 * Carries no data; receivers respond to its type alone.
 */
package com.brasanor.mlapp.legacy.events;

public class OnPasswordChangeError {
    public OnPasswordChangeError() {
        //no-op
    }
}
