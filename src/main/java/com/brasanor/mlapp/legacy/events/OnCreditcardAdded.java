/*
 * Pairs a CreditCard with a PaymentMethod, both given at construction and returned by separate
 * getters; neither is checked, so either may be null if the caller passes null.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.PaymentMethod;

public class OnCreditcardAdded {

    private CreditCard creditCard;
    private PaymentMethod paymentMethod;

    public OnCreditcardAdded(CreditCard creditCard, PaymentMethod paymentMethod) {
        this.creditCard = creditCard;
        this.paymentMethod = paymentMethod;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
