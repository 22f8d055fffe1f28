/*
 * A payment list row for PayPal whose type and title are constants.
 */
package com.brasanor.mlapp.legacy.bean;

public class PaymentListItemPaypal implements PaymentListItem {

    /**
     * This field is public and mutable, so callers assign the discount text directly; it starts
     * null.
     */
    public String discountDescription;

    @Override
    public PaymentListItemType getType() {
        return PaymentListItemType.PAYPAL;
    }

    @Override
    public String getTitle() {
        return "Paypal";
    }
}
