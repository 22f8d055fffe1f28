/*
 * Carries no data; receivers act on its type alone.
 */
package com.brasanor.mlapp.legacy.events;

public class OnProductReviewsError {
    public OnProductReviewsError() {
        //no-op

    }
}
