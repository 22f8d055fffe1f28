/*
 * Immutable PayPal selection that adds nothing to the shared payment-method accessors.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface PaypalPaymentMethod extends SelectedPaymentMethod {
}
