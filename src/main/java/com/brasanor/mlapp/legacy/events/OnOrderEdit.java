package com.brasanor.mlapp.legacy.events;

/**
 * Sent when a user want to open order edit screen.
 */
public class OnOrderEdit {
    public OnOrderEdit() {
        //no-op
    }
}
