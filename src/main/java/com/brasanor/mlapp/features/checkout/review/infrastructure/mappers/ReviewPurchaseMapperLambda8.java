/*
 * Passes each ProductAddonItem to ReviewPurchaseMapper.mapServices through an RxJava Func1, the
 * item-level counterpart of ReviewPurchaseMapperLambda6. It is stateless and shared through
 * create.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.legacy.bean.ProductAddonItem;

import rx.functions.Func1;

final class ReviewPurchaseMapperLambda8 implements Func1<ProductAddonItem, Object> {
    private static final ReviewPurchaseMapperLambda8 instance = new ReviewPurchaseMapperLambda8();

    private ReviewPurchaseMapperLambda8() {
    }

    public static Func1<ProductAddonItem, Object> create() {
        return instance;
    }

    @Override
    public Object call(ProductAddonItem addon) {
        return ReviewPurchaseMapper.mapServices(addon);
    }
}
