/*
 * Wraps one basket item in an IxPredicate over package id strings: create captures the item, and
 * each test call hands that item and the tested id to ReviewPurchaseMapper.productInPackage, whose
 * answer it returns unchanged.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.BasketItemPayload;

import ix.IxPredicate;

/**
 * Predicate that tests a value against the captured basket item.
 */
final class ReviewPurchaseMapperLambda5 implements IxPredicate<String> {
    private final BasketItemPayload payload;

    private ReviewPurchaseMapperLambda5(BasketItemPayload payload) {
        this.payload = payload;
    }

    /**
     * Builds a new instance on every call, because each predicate holds its own item.
     */
    public static IxPredicate<String> create(BasketItemPayload payload) {
        return new ReviewPurchaseMapperLambda5(payload);
    }

    @Override
    public boolean test(String packageId) {
        return ReviewPurchaseMapper.productInPackage(payload, packageId);
    }
}
