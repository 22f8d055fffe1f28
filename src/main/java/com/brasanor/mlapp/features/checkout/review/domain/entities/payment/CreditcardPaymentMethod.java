/*
 * Selected payment method that can also carry reviewed card details; creditcardInformation may be
 * null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface CreditcardPaymentMethod extends SelectedPaymentMethod {

    @Nullable
    ReviewedCreditcard creditcardInformation();
}
