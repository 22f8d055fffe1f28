/*
 * Serializable immutable value with required customer, package, delivery type, store and delivery
 * time, plus nullable contact fields. Only the nested Builder can be used, because the generated
 * builder's constructor throws UnsupportedOperationException for any other subclass.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import android.support.annotation.Nullable;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface PickupStoreReviewArgs extends Serializable {
    String customerId();
    int packageId();
    String deliveryType();
    int storeId();
    int deliveryTime();
    @Nullable String name();
    @Nullable String identification();
    @Nullable String areaCode();
    @Nullable String number();

    class Builder extends ImmutablePickupStoreReviewArgs.Builder {}
}
