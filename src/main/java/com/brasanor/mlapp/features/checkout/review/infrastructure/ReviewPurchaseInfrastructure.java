/*
 * Implements ReviewPurchaseSource by posting a review request to ApiGee for a basket and turning
 * the reply into a ReviewedPurchase. The body is built from the parameters, the call's Observable
 * is subscribed on the I/O scheduler, replies the validator rejects are dropped, failures are
 * replaced by mapped errors and the surviving payload is mapped to the domain type.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure;

import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseSource;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseParameters;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.infrastructure.mappers.ReviewBodyTransformer;
import com.brasanor.mlapp.features.checkout.review.infrastructure.mappers.ReviewErrorsMapper;
import com.brasanor.mlapp.features.checkout.review.infrastructure.mappers.ReviewPurchaseMapper;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseBody;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchasePayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.validators.ReviewPurchaseValidator;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class ReviewPurchaseInfrastructure implements ReviewPurchaseSource {

    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public ReviewPurchaseInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    /**
     * The body and basketId are read on the calling thread when this method runs, so a null
     * parameters object makes it throw rather than return an error Observable; only subscription
     * moves to ioScheduler.
     */
    @Override
    public Observable<ReviewedPurchase> retrieveInformation(ReviewPurchaseParameters reviewPurchaseParameters) {
        //Map parameters to json body
        ReviewPurchaseBody body = ReviewBodyTransformer.transform(reviewPurchaseParameters);

        //Send the actual call
        Observable<ReviewPurchasePayload> response = apiGee.reviewPurchase(reviewPurchaseParameters.basketId(),
                                                                           body);

        //Map/filter/transform response to our ReviewedPurchase
        return response.subscribeOn(ioScheduler)
                       .filter(checkoutResponse -> ReviewPurchaseValidator.validate(checkoutResponse))
                       .onErrorResumeNext(throwable -> {
                           // Covers errors from the call and the validator only; map comes after
                           // this step, so its failures skip ReviewErrorsMapper. A rejected
                           // payload emits nothing and just completes.
                           return Observable.error(ReviewErrorsMapper.map(throwable));
                       })
                       .map(checkoutResponse -> ReviewPurchaseMapper.purchaseFromPayload(checkoutResponse));
    }
}
