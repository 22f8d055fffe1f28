/*
 * Declares a product value of five required strings, from which the Immutables processor generates
 * an immutable class.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import org.immutables.value.Value;

@Value.Style(jdkOnly = true)
@Value.Immutable
public interface Product {
    @Value.Parameter
    String brand();

    @Value.Parameter
    String id();

    @Value.Parameter
    String reference();

    @Value.Parameter
    String title();

    @Value.Parameter
    String url();
}
