/*
 * Adapts ReviewPurchaseMapper.mapServices into an RxJava Func1 over addon payloads so that it can
 * be passed to map-style operators. It holds no state, so create returns the same single instance
 * every time.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ProductAddonPayload;

import rx.functions.Func1;

final class ReviewPurchaseMapperLambda6 implements Func1<ProductAddonPayload, Object> {
    private static final ReviewPurchaseMapperLambda6 instance = new ReviewPurchaseMapperLambda6();

    private ReviewPurchaseMapperLambda6() {
    }

    public static Func1<ProductAddonPayload, Object> create() {
        return instance;
    }

    @Override
    public Object call(ProductAddonPayload payload) {
        return ReviewPurchaseMapper.mapServices(payload);
    }
}
