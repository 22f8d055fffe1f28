/*
 * Carries no data; receivers react to its type alone.
 */
package com.brasanor.mlapp.legacy.events;

public class OnFullWishlistError {
    public OnFullWishlistError() {
        //no-op
    }
}
