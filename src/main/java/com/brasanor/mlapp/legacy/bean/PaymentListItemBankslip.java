/*
 * A stateless payment list row for bank slip, with fixed type BANKSLIP and fixed title "Boleto".
 */
package com.brasanor.mlapp.legacy.bean;

public class PaymentListItemBankslip implements PaymentListItem {

    @Override
    public PaymentListItemType getType() {
        return PaymentListItemType.BANKSLIP;
    }

    @Override
    public String getTitle() {
        return "Boleto";
    }
}
