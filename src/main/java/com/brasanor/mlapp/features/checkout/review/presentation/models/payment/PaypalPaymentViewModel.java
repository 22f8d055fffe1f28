/*
 * PayPal payment entry with an amount; its generated builder requires value and id, while
 * discounts stay optional.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PaypalPaymentViewModel extends PaymentMethodViewModel {

    @Override
    public int paymentType() {
        return TYPE_PAYPAL;
    }

    public abstract float value();
}
