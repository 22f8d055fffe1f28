package com.brasanor.mlapp.legacy.events;

/**
 * Sent when scrolling the product image pager
 */
public class OnProductImageBrowseEvent {
    /**
     * Public mutable fields with no getters; listeners read and may change them directly.
     */
    public int oldPosition, newPosition;

    /**
     * Pager positions before and after the scroll; no range check is made.
     */
    public OnProductImageBrowseEvent(int oldPosition, int newPosition) {
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
