/*
 * Supplies promotions by requesting the home promotions payload through ApiGee, splitting its
 * objects list into single emissions, dropping entries the validator rejects and converting the
 * rest to SpecialOffer values. The subscription runs on the injected I/O scheduler, and networking
 * errors pass through the shared default transformer before any splitting.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure;

import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.features.products.promotions.domain.SpecialOffer;
import com.brasanor.mlapp.features.products.promotions.infrastructure.mappers.HomePromotionsPayloadMapper;
import com.brasanor.mlapp.features.products.promotions.infrastructure.validators.HomePromotionsValidator;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingErrorTransformer;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class HomePromotionsInfrastructure implements PromotionsSource {

    private ApiGee apiGee;

    private Scheduler ioScheduler;

    public HomePromotionsInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<SpecialOffer> fetchPromotions() {

        // Validation runs before mapping so the mapper only receives banner or selection entries
        // whose dereferenced fields are present.
        return apiGee.getHomePromotions()
                .subscribeOn(ioScheduler)
                .compose(NetworkingErrorTransformer.useDefault())
                .flatMap(payload -> Observable.from(payload.objects))
                .filter(HomePromotionsValidator::validate)
                .map(HomePromotionsPayloadMapper::map);
    }
}
