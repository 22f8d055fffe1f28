/*
 * Carries a PaymentMethodViewModel, stored at construction and returned unchanged by
 * getPaymentMethod; with no setter, the reference stays fixed for the event's life.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;

public class OnCompletePurchaseClicked {

    private PaymentMethodViewModel paymentMethod;

    public OnCompletePurchaseClicked(PaymentMethodViewModel paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethodViewModel getPaymentMethod() {
        return paymentMethod;
    }
}
