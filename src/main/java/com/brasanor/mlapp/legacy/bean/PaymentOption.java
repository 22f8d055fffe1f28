/*
 * Defines the payment methods as constants. toString gives a short code for each, and two
 * factories map either a legacy numeric id or a method-id string onto a constant.
 */
package com.brasanor.mlapp.legacy.bean;

import com.brasanor.mlapp.utils.Preconditions;

/**
 * Representation of a payment method.
 */
public enum  PaymentOption {
    CREDIT_CARD_OPEN,
    CREDIT_CARD_NON_OPEN,
    BANKSLIP,
    PAYPAL;

    /**
     * Only legacy id 3 means bank slip; fromLegacyId maps every other id, including 0 and negative
     * ones, to CREDIT_CARD_OPEN.
     */
    private static final int PAYMENT_BANKSLIP_ID = 3;

    @Override
    public String toString() {
        // Both credit card variants share the code "cc". The final super call exists because Java
        // does not treat an enum switch as exhaustive; with all four constants handled, it is not
        // reached.
        switch (this) {
            case CREDIT_CARD_OPEN:
            case CREDIT_CARD_NON_OPEN:
                return "cc";
            case BANKSLIP:
                return "bankslip";
            case PAYPAL:
                return  "paypal";
        }

        return super.toString();
    }

    public static PaymentOption fromLegacyId(int lgPaymentId) {
        return lgPaymentId == PAYMENT_BANKSLIP_ID ? PaymentOption.BANKSLIP : PaymentOption.CREDIT_CARD_OPEN;
    }

    /**
     * Ids that Preconditions.isNullOrEmpty flags give CREDIT_CARD_NON_OPEN. Only the exact,
     * case-sensitive "paypal" and "bank_slip" give PAYPAL and BANKSLIP, and any other text, such
     * as "visa", gives CREDIT_CARD_OPEN.
     */
    public static PaymentOption fromPaymentMethodId(String paymentOptionId) {
        return
            Preconditions.isNullOrEmpty(paymentOptionId) ?
                PaymentOption.CREDIT_CARD_NON_OPEN :
            paymentOptionId.contentEquals("paypal") ?
                PaymentOption.PAYPAL :
            paymentOptionId.contentEquals("bank_slip") ?
                PaymentOption.BANKSLIP :
            PaymentOption.CREDIT_CARD_OPEN;
    }
}
