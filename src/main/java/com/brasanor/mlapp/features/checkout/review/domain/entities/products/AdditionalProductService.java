/*
 * Immutable description-and-cost pair whose two parameters, in declared order, form the generated
 * of(description, cost) factory.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface AdditionalProductService {
    @Value.Parameter
    String description();
    @Value.Parameter
    Float cost();
}
