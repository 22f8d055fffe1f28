/*
 * Fetches the characteristics a product can be rated on from the ApiGee client and emits each one
 * as a domain ProductCharacteristic. The request is subscribed on the injected IO scheduler and
 * resubscribed once on error. Each response payload is then flattened so that every characteristic
 * in its list becomes a separate emission carrying only its id and name.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductCharacteristicsSource;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ImmutableProductCharacteristic;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristic;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductCharacteristicPayload;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductRatingByAttributePayload;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class ProductCharacteristcsInfrastructure implements ProductCharacteristicsSource {

    /**
     * Passed to retry as the number of resubscriptions, so the fetch runs at most twice.
     */
    private static final long ONCE = 1;

    private ApiGee apiGee;
    private Scheduler ioScheduler;
    private String currentProductId = "current.product";

    public ProductCharacteristcsInfrastructure(ApiGee apiGee, Scheduler ioScheduler){

        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<ProductCharacteristic> reviewCharacteristicsForProduct(String productId) {

        // Only the first seven characters of the id are sent, e.g. "12345678" becomes "1234567",
        // and an id shorter than seven characters makes substring throw before any request. Retry
        // sits before flatMap and map, so only errors from the fetch itself are retried.
        return apiGee.fetchCharacteristcsForProduct(productId.substring(0,7))
                .subscribeOn(ioScheduler)
                .retry(ONCE)
                .flatMap((ProductCharacteristicPayload payload) -> Observable.from(payload.getCharacteristics()))
                .map((ProductRatingByAttributePayload characteristicPayload) -> (ProductCharacteristic) ImmutableProductCharacteristic.with(characteristicPayload.getId(), characteristicPayload.getName()));
    }
}
