/*
 * Wraps a ReviewPurchaseError in an IllegalStateException so the error type can travel as a
 * throwable; the constructor is private, so callers create it through with() and read it back with
 * type().
 */
package com.brasanor.mlapp.features.checkout.review.domain;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseError;

public class ReviewPurchaseMappedError extends  IllegalStateException {
	ReviewPurchaseError error;

	public static ReviewPurchaseMappedError with(ReviewPurchaseError type) {
		return new ReviewPurchaseMappedError(type);
	}

	private ReviewPurchaseMappedError(ReviewPurchaseError type) {

		error = type;
	}

	public ReviewPurchaseError type() {
		return error;
	}
}
