package com.brasanor.mlapp.legacy.events;

/**
 * Sent when list reaches the end of caching.
 */
public class OnLoadNextProducts {
    public OnLoadNextProducts() {
        //no-op
    }
}
