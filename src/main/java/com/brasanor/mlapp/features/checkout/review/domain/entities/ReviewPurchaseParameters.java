/*
 * Holds the inputs for a purchase review. Only customer and basket ids must be present; every
 * other field may be null, including the three alternative delivery-info objects and the one-click
 * product.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryByConventionalInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryByPickupOnStoreInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryBySchedulingInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.OneClickProduct;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ReviewPurchaseParameters {
    @Nullable
    String shippingAddressId();

    @Nullable
    String paymentMethodId();

    @Nullable
    String creditcardId();

    /**
     * Not marked nullable, so the generated builder rejects null here and refuses to build until
     * it is set.
     */
    String customerId();

    String basketId();

    @Nullable
    String zipcode();

    @Nullable
    String promocode();

    @Nullable
    OneClickProduct oneClickProduct();

    @Nullable
    DeliveryByConventionalInfo conventionalDeliveryInfo();

    @Nullable
    DeliveryBySchedulingInfo scheduledDeliveryInfo();

    @Nullable
    DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfo();
}
