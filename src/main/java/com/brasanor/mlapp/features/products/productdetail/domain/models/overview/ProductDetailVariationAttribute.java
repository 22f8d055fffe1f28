/*
 * Immutable name and value string pair for one variation attribute, created through the generated
 * of(name, value).
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailVariationAttribute {

    @Value.Parameter
    String name();

    @Value.Parameter
    String value();
}
