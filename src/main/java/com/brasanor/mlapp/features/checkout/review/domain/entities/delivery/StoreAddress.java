/*
 * Declares a store address as five string parts; the Immutables processor generates its immutable
 * implementation.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface StoreAddress {
    String street();
    String city();
    String number();
    String district();
    String state();
}
