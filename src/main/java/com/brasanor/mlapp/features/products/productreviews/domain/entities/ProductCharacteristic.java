/*
 * Identifies a product characteristic by id and name, built through a two-argument factory named
 * with.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, of = "with", allParameters = true)
public interface ProductCharacteristic {
    String id();
    String name();
}
