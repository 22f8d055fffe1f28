/*
 * Conventional delivery option that reports TYPE_CONVENTIONAL and carries a day count and a
 * display name, which ImmutableConventionalDeliveryViewModel stores and requires before it builds.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ConventionalDeliveryViewModel extends DeliveryTypeViewModel {

    @Override
    public int deliveryType() {
        return TYPE_CONVENTIONAL;
    }

    public abstract int avalaibilityInDaysForDelivery();

    public abstract String deliveryTypeName();
}
