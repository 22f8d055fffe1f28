/*
 * Event object carrying the ReviewPayload given to its constructor, returned as the same reference
 * by getReviewPayload, with no setter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.ReviewPayload;

public class OnReviewLoadSuccess {

    private ReviewPayload reviewPayload;

    public OnReviewLoadSuccess(ReviewPayload reviewPayload) {
        this.reviewPayload = reviewPayload;
    }

    public ReviewPayload getReviewPayload() { return this.reviewPayload; }

}
