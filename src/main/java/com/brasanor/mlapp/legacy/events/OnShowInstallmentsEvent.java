/*
 * Event object carrying one CreditCardPaymentViewModel, set at construction and returned by
 * getCreditCard; the class offers no way to change it.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.CreditCardPaymentViewModel;

public class OnShowInstallmentsEvent {

    private CreditCardPaymentViewModel creditCard;

    public OnShowInstallmentsEvent(CreditCardPaymentViewModel creditCard) {
        this.creditCard = creditCard;
    }

    public CreditCardPaymentViewModel getCreditCard() {
        return creditCard;
    }
}
