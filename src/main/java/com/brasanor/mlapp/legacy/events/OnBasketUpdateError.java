/*
 * Carries a ReviewPurchaseErrorPayload as its error detail; it is set once in the constructor and
 * exposed only through getInfo.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseErrorPayload;

public class OnBasketUpdateError {
    private ReviewPurchaseErrorPayload info;

    public OnBasketUpdateError(ReviewPurchaseErrorPayload info) {
        this.info = info;
    }

    public ReviewPurchaseErrorPayload getInfo() {
        return info;
    }
}
