/*
 * Immutable store location with an id, address parts, an optional zipcode and phone, coordinates
 * and an optional distance.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface Store {

    @Value.Parameter
    int id();

    @Value.Parameter
    String state();

    @Value.Parameter
    String city();

    @Value.Parameter
    String street();

    @Value.Parameter
    int number();

    @Value.Parameter
    String district();

    /**
     * zipcode, areaCode and phone are nullable. The street number is a primitive int and cannot be
     * left out.
     */
    @Value.Parameter
    @Nullable
    String zipcode();

    @Value.Parameter
    @Nullable
    Integer areaCode();

    @Value.Parameter
    @Nullable
    Integer phone();

    /**
     * Coordinates are primitive floats and always set, while distance is a nullable Float.
     */
    @Value.Parameter
    float latitude();

    @Value.Parameter
    float longitude();

    @Value.Parameter
    @Nullable
    Float distance();
}
