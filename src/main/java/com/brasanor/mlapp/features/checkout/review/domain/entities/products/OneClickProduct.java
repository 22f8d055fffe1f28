/*
 * Immutable pair of product and seller identifiers, and the declaration order fixes the argument
 * order of the generated factory.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import org.immutables.value.Value;

/**
 * Represents a oneclick products definition
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface OneClickProduct {
    @Value.Parameter
    String productId();
    @Value.Parameter
    String sellerId();
}
