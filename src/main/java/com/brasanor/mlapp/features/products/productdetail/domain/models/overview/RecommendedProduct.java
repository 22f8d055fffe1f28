/*
 * Immutable recommended item wrapping a Product with images, current, old, cash and installment
 * prices, a review score, a seller id and installment text.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface RecommendedProduct {

    @Value.Parameter
    String image();

    @Value.Parameter
    String imagePath();

    /**
     * price and cashPrice are required boxed Floats, while oldPrice, installmentPrice and
     * installmentQuantity are nullable. So installment data may be wholly or partly absent.
     */
    @Value.Parameter
    Float price();

    @Value.Parameter
    @Nullable
    Float oldPrice();

    @Value.Parameter
    @Nullable
    Float installmentPrice();

    @Value.Parameter
    Product product();

    @Value.Parameter
    Float cashPrice();

    @Value.Parameter
    @Nullable
    Integer installmentQuantity();

    @Value.Parameter
    @Nullable
    Float reviewScore();

    @Value.Parameter
    String marketplaceSellerId();

    @Value.Parameter
    @Nullable
    String installmentDescription();
}
