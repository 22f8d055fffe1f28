/*
 * Adapts the ApiGee network service to the WriteProductReviewSource contract for product reviews.
 * Both calls cut the SKU to its first seven characters before calling the API. Both subscribe on
 * the injected scheduler, so the request runs there and not on the subscriber's thread.
 * Characteristic payloads are flattened into single domain values. A failed submission goes
 * through mapSubmissionError, which turns a duplicate-submission reply into a domain exception.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure;

import android.support.annotation.VisibleForTesting;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewAlreadySubmitedException;
import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ImmutableProductCharacteristic;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristic;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductCharacteristicPayload;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductRatingByAttributePayload;
import com.brasanor.mlapp.networking.ApiGee;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Scheduler;

public class WriteNewReviewInfrastructure implements WriteProductReviewSource {

    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public WriteNewReviewInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<ProductCharacteristic> reviewCharacteristicsForProduct(String productSku) {
        // Only the first seven characters of the SKU are sent, so "ABC1234-XY" queries "ABC1234".
        // A SKU shorter than seven characters throws at substring before any Observable is
        // returned. Each payload's list is emitted item by item and mapped to an id/name
        // characteristic.
        return apiGee.fetchCharacteristcsForProduct(productSku.substring(0, 7)).subscribeOn(ioScheduler)
                .flatMap((ProductCharacteristicPayload payload) -> Observable.from(payload.getCharacteristics()))
                .map((ProductRatingByAttributePayload characteristicPayload) -> (ProductCharacteristic) ImmutableProductCharacteristic.with(characteristicPayload.getId(), characteristicPayload.getName()));
    }

    @Override
    public Observable<Void> submitNewProductReview(String productSku, NewProductReviewInformation reviewInformation) {

        // The same seven-character cut applies here. The domain information is converted to the
        // request body before the call is built.
        return apiGee.submitProductReview(productSku.substring(0, 7), NewProductReviewBodyMapper.map(reviewInformation))
                .subscribeOn(ioScheduler)
                .onErrorResumeNext(this::mapSubmissionError);
    }

    @VisibleForTesting
    final Observable<Void> mapSubmissionError(Throwable throwable) {

        if(throwable instanceof HttpException) {
            final HttpException exception = (HttpException) throwable;

            try {
                // Reads the HTTP error body as text. If reading fails, the IOException is printed
                // and the original error is re-emitted below.
                final String errorString = exception.response().errorBody().string();
                // Matched as a substring, so the marker can appear anywhere in the body. Any other
                // HTTP error, or a throwable that is not an HttpException, is passed on unchanged.
                if(errorString.contains("ERROR_DUPLICATE_SUBMISSION")) {
                    return Observable.error(ProductReviewAlreadySubmitedException.create());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Observable.error(throwable);
    }
}
