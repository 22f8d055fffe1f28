/*
 * Groups a review error, a review payload and a payment-method payload in one holder that callers
 * fill through setters and read through getters. Any part never set stays null, so readers need to
 * check each getter's result before using it.
 */
package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.ReviewError;

public class ReviewZipResultPayload {
    private ReviewError reviewError;
    private ReviewPayload reviewPayload;
    private PaymentMethodPayload paymentMethodPayload;

    public ReviewError getReviewError() {
        return reviewError;
    }

    public ReviewPayload getReviewPayload() {
        return reviewPayload;
    }

    public PaymentMethodPayload getPaymentMethodPayload() {
        return paymentMethodPayload;
    }

    public void setReviewError(ReviewError reviewError) {
        this.reviewError = reviewError;
    }

    public void setPaymentMethodPayload(PaymentMethodPayload paymentMethodPayload) {
        this.paymentMethodPayload = paymentMethodPayload;
    }

    public void setReviewPayload(ReviewPayload reviewPayload) {
        this.reviewPayload = reviewPayload;
    }
}
