/*
 * Event object wrapping one ReviewError, set at construction and read through getError; no setter
 * exists.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.ReviewError;

public class OnReviewLoadError {

    private ReviewError error;

    public  OnReviewLoadError (ReviewError error) {
        this.error = error;
    }

    public ReviewError getError() { return this.error; }

}
