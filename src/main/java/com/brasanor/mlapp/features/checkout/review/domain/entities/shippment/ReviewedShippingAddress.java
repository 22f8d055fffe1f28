/*
 * Declares the read-only fields of a reviewed shipping address; complement and reference are the
 * only ones marked nullable.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.shippment;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Marked as an Immutables value type in JDK-only style.
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ReviewedShippingAddress {

    String addressId();

    String street();

    String number();

    String village();

    String city();

    String state();

    String zipcode();

    @Nullable
    String complement();

    @Nullable
    String reference();

    boolean hasZipcodeRestrictionForDelivery();

}
