/*
 * Immutable checkout line with product, quantity, prices and optional services, implemented by
 * ImmutableReviewedItem and its builder.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

/**
 * Represents a reviewed item
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ReviewedItem {

    @Nullable List<AdditionalProductService> additionalServices();

    ProductSummary productSummary();

    int quantity();

    /**
     * The builder rejects a null price and will not build until this, productSummary and quantity
     * are set.
     */
    Float computedPrice();

    @Nullable Float computedPriceWithDiscount();
}
