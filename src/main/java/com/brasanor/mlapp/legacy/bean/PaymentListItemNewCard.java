/*
 * A stateless payment list row for entering a new credit card, with fixed type NEW_CREDITCARD and
 * a constant title.
 */
package com.brasanor.mlapp.legacy.bean;

public class PaymentListItemNewCard implements PaymentListItem {

    @Override
    public PaymentListItemType getType() {
        return PaymentListItemType.NEW_CREDITCARD;
    }

    @Override
    public String getTitle() {
        return "Cartão de Crédito";
    }
}
