/*
 * A payment list row that wraps the CreditCard given at construction. Unlike the other rows it
 * carries data, while its title is the fixed string "creditcard".
 */
package com.brasanor.mlapp.legacy.bean;

public class PaymentListItemSavedCard implements PaymentListItem {

    private CreditCard creditCard;

    public PaymentListItemSavedCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public PaymentListItemType getType() {
        return PaymentListItemType.SAVED_CREDITCARD;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    @Override
    public String getTitle() {
        return "creditcard";
    }
}
