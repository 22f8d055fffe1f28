/*
 * Payment model holding a float amount and reporting payment type 0; Immutables generates its
 * concrete, unmodifiable implementation class.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class BankslipPaymentViewModel extends PaymentMethodViewModel {
    public abstract float value();

    @Override
    public int paymentType() {
        return 0;
    }
}
