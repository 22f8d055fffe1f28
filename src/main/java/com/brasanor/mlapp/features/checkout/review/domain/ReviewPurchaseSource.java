/*
 * Declares the one operation that turns ReviewPurchaseParameters into an Rx Observable of
 * ReviewedPurchase, leaving how the information is retrieved to implementations.
 */
package com.brasanor.mlapp.features.checkout.review.domain;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseParameters;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;

import rx.Observable;

public interface ReviewPurchaseSource {
	Observable<ReviewedPurchase> retrieveInformation(ReviewPurchaseParameters params);
}
