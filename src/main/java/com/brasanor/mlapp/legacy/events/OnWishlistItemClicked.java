/*
 * Event object carrying one int position, fixed at construction, read through getPosition.
 */
package com.brasanor.mlapp.legacy.events;

public class OnWishlistItemClicked {
    private int position;

    public OnWishlistItemClicked(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
