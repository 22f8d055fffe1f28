/*
 * Codes for each kind of payment list row, paired with integers through getValue and getTypeFrom.
 */
package com.brasanor.mlapp.legacy.bean;

public enum PaymentListItemType {

    NEW_CREDITCARD(0),
    BANKSLIP(1),
    PAYPAL(2),
    SAVED_CREDITCARD(3),
    WARNING(4);

    int value;

    PaymentListItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes with no case, such as 5 or -1, fall back to NEW_CREDITCARD instead of throwing, so an
     * unmatched code cannot be told apart from 0 by the result alone.
     */
    public static PaymentListItemType getTypeFrom(int value) {
        switch (value) {
            case 0:
                return PaymentListItemType.NEW_CREDITCARD;
            case 1:
                return PaymentListItemType.BANKSLIP;
            case 2:
                return PaymentListItemType.NEW_CREDITCARD;
            case 3:
                return PaymentListItemType.SAVED_CREDITCARD;
            case 4:
                return PaymentListItemType.WARNING;
        }

        return PaymentListItemType.NEW_CREDITCARD;
    }

}
