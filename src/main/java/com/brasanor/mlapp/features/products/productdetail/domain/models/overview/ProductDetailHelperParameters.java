/*
 * Immutable input values: the product id and the int partner id are required, while the customer
 * id, coordinates and type may be null.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailHelperParameters {

    @Value.Parameter
    String productId();

    @Value.Parameter
    int partnerId();

    @Value.Parameter
    @Nullable
    String customerId();

    /**
     * Latitude and longitude are each nullable on their own, and nothing here requires them to be
     * both set or both absent.
     */
    @Value.Parameter
    @Nullable
    Double latitude();

    @Value.Parameter
    @Nullable
    Double longitude();

    @Value.Parameter
    @Nullable
    Integer type();
}
