package com.brasanor.mlapp.features.products.promotions.domain;

import rx.Observable;

/**
 * Source of promotions
 */
public interface PromotionsSource {

    /**
     * Fetching this promotions sources
     * @return promotions from this source
     */
    Observable<SpecialOffer> fetchPromotions();
}
