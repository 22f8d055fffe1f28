/*
 * Codes 1 to 3, one for each delivery option, as returned by deliveryType().
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

public interface DeliveryTypes {

    int TYPE_CONVENTIONAL = 1;
    int TYPE_PICKUP_STORE = 2;
    int TYPE_SCHEDULED = 3;

    int deliveryType();
}
