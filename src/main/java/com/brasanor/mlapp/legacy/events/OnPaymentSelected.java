/*
 * Carries a credit card, a payment id, or both, depending on which constructor is used.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.CreditCard;

public class OnPaymentSelected {
    private CreditCard creditCard;
    private String paymentTypeId;

    public OnPaymentSelected(CreditCard creditCard, String paymentId) {
        this.creditCard = creditCard;
        this.paymentTypeId = paymentId;
    }

    /**
     * Leaves the payment id null.
     */
    public OnPaymentSelected(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    /**
     * Leaves the credit card null, so receivers must check it before use.
     */
    public OnPaymentSelected(String paymentId) {
        this.paymentTypeId = paymentId;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public String getPaymentMethodId() {
        return paymentTypeId;
    }

}
