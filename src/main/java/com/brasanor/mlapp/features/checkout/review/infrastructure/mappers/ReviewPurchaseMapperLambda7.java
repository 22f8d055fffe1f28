/*
 * Filters addon items by their selected flag through an ix predicate. It holds no state, so create
 * always returns the one shared instance.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.legacy.bean.ProductAddonItem;

import ix.IxPredicate;

/**
 * Predicate that returns true when the addon item is selected.
 */
final class ReviewPurchaseMapperLambda7 implements IxPredicate<ProductAddonItem> {
    private static final ReviewPurchaseMapperLambda7 instance = new ReviewPurchaseMapperLambda7();

    private ReviewPurchaseMapperLambda7() {
    }

    public static IxPredicate<ProductAddonItem> create() {
        return instance;
    }

    @Override
    public boolean test(ProductAddonItem item) {
        // A null item reaching this filter throws NullPointerException.
        return item.isSelected();
    }
}
