/*
 * Wraps a ReviewPurchaseSource as a single review action: execute hands the parameters unchanged
 * to the injected source and returns its Observable of ReviewedPurchase.
 */
package com.brasanor.mlapp.features.checkout.review.domain.usecases;

import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseSource;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseParameters;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class PerformPurchaseReview {
    private ReviewPurchaseSource source;

    @Inject
    public PerformPurchaseReview(ReviewPurchaseSource source) {
        this.source = source;
    }

    /**
     * A null source yields an error Observable carrying NullPointerException instead of a thrown
     * exception, so callers handle this failure through onError like any other.
     */
    public Observable<ReviewedPurchase> execute(ReviewPurchaseParameters parameters) {
        if(source == null) {
            return Observable.error(new NullPointerException("Null source for purchase review"));
        }

        return source.retrieveInformation(parameters);
    }
}
