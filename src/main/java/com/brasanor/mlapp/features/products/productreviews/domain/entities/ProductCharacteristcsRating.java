/*
 * Pairs a characteristic id and name with a float score, built through a create factory that takes
 * all three values.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, of = "create", allParameters = true)
public interface ProductCharacteristcsRating {
    String characteristicId();
    String name();
    float score();
}
