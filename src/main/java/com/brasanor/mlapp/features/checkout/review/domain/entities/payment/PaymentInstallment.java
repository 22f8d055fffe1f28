/*
 * Declares one installment option (count, per-parcel and total amounts, a description and an
 * optional discount), implemented by ImmutablePaymentInstallment.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface PaymentInstallment {
    int quantity();

    float amountPerParcel();

    float totalPlannedAmount();

    String providedDescription();

    /**
     * The only nullable attribute; the builder's build fails unless the other four are set.
     */
    @Nullable
    DiscountDescription discountDescription();

}
