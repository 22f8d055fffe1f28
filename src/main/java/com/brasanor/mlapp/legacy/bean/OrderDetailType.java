/*
 * Lists the kinds of order detail rows, each tied to a fixed integer code that from turns back
 * into a constant.
 */
package com.brasanor.mlapp.legacy.bean;

public enum OrderDetailType {

    HEADER(0),
    PRODUCT(1),
    TOTAL(2),
    PAYMENT(3),
    DELIVERY(4),
    SUGGESTION(5),
    WARRANTY(6);

    private int value;

    OrderDetailType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 0 to 6, such as 7 or -1, falls through to HEADER instead of failing.
     */
    public static OrderDetailType from(int type) {
        switch (type) {
            case 0: return HEADER;
            case 1: return PRODUCT;
            case 2: return TOTAL;
            case 3: return PAYMENT;
            case 4: return DELIVERY;
            case 5: return SUGGESTION;
            case 6: return WARRANTY;
        }

        return HEADER;
    }
}
