/*
 * Codes telling a pickup-store address apart from a conventional scheduled one.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

public interface AddressTypes {

    int TYPE_PICKUP_STORE = 1;
    int TYPE_CONVENTIONAL_SCHEDULED = 0;

    int addressType();
}
