/*
 * A payment list row of type WARNING whose title is a fixed Portuguese notice ending in a colon
 * and a space.
 */
package com.brasanor.mlapp.legacy.bean;

public class PaymentListItemWarning implements PaymentListItem {

    @Override
    public PaymentListItemType getType() {
        return PaymentListItemType.WARNING;
    }

    @Override
    public String getTitle() {
        return "Infelizmente neste pedido só aceitamos os seguintes tipos de pagamentos: ";
    }
}
