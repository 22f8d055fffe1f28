/*
 * Immutable attribute with a name, a label and a list of string values, built through the
 * generated of(name, label, values) factory.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailAttribute {

    @Value.Parameter
    String name();

    @Value.Parameter
    String label();

    @Value.Parameter
    List<String> values();
}
