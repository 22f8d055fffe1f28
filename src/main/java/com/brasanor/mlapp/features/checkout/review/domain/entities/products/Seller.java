/*
 * Immutable seller identity, and ImmutableSeller.of takes sellerId then sellerName in declaration
 * order.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import org.immutables.value.Value;

/**
 * Represents a product supplier
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface Seller {
    @Value.Parameter
    String sellerId();
    @Value.Parameter
    String sellerName();
}
