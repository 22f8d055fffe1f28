/*
 * Immutable name and value pair. Both attributes are parameters, so Immutables offers an of(name,
 * value) factory.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailsVariationAttributeViewModel {

    @Value.Parameter
    String name();

    @Value.Parameter
    String value();
}
