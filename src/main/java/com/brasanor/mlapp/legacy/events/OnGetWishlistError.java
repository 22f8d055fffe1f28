package com.brasanor.mlapp.legacy.events;

/**
 * Sent when an error happened while fetching the wishlist from server.
 */
public class OnGetWishlistError {
    public OnGetWishlistError() {
        //no-op
    }
}
