/*
 * Fetches delivery types from the remote API and turns them into delivery options. Each response
 * is flattened into its delivery items, DeliveryTypeValidations checks each item, and only the
 * items that pass become immutable DeliveryInformation values.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryInformation;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryTypeSource;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.ImmutableDeliveryInformation;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class DeliveryTypeInfrastructure implements DeliveryTypeSource {

    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public DeliveryTypeInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<DeliveryInformation> getDeliveryInformation(String basketId,
                                                                  String zipcode,
                                                                  String packageId) {
        // subscribeOn runs the API call on the injected IO scheduler, wherever it sits in the
        // chain.
        return apiGee.getDeliveryType(basketId, zipcode, packageId)
                .subscribeOn(ioScheduler)
                .flatMap(deliveryType -> {
                    // One response becomes a stream of its items, so later steps see each item on
                    // its own.
                    return Observable.from(deliveryType
                            .getShippingPackages()
                            .getDeliveryTypeItems());
                })
                .filter(payload -> {
                    // Invalid items are dropped rather than ending the stream with an error.
                    return DeliveryTypeValidations.validate(payload);
                })
                .map(payload -> {
                    // The filter has already required a description, a parseable price and an id,
                    // so the parse and the builder's null checks do not throw. Time may be null
                    // for scheduled items, so a null time becomes an empty string.
                    return ImmutableDeliveryInformation
                            .builder()
                            .title(payload.getDescription())
                            .value(Float.parseFloat(payload.getPrice()))
                            .id(payload.getId())
                            .minimumAvailabilityInDays(payload.getTime() == null ?
                                    "" : payload.getTime())
                            .build();
                });
    }
}
