/*
 * Immutable value for a store pickup choice: package, delivery time, store, recipient name and
 * document are required, while both phone fields may be null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DeliveryByPickupOnStoreInfo {

    int packageId();

    int deliveryTime();

    int storeId();

    String recipientName();

    String recipientDocumentNumber();

    @Nullable
    String phoneNumber();

    @Nullable
    String phoneAreaCode();

}
