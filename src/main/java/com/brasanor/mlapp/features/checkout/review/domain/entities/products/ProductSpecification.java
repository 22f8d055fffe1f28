/*
 * Immutable value holding one product specification's description, created through the generated
 * single-argument factory.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import org.immutables.value.Value;

/**
 * Represents a product specification
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductSpecification {
    @Value.Parameter
    String description();
}
