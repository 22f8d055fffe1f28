package com.brasanor.mlapp.legacy.events;

/**
 * Used to open navigation drawer via toolbar.
 */
public class OnOpenDrawerFromToolbar {
    public OnOpenDrawerFromToolbar() {
        //no-op
    }
}
