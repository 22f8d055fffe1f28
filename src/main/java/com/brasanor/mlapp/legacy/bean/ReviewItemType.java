/*
 * Lists the kinds of review item, each with a fixed int code from 0 to 11. getValue gives a
 * constant's code and from maps a code back to its constant.
 */
package com.brasanor.mlapp.legacy.bean;

public enum ReviewItemType {
    /**
     * Each code equals its constant's declaration position. A new constant also needs a case in
     * from; otherwise its code decodes as ADDRESS.
     */
    TOTAL(0), PAYMENT(1), ADDRESS(2), DELIVERY_TYPE(3), PRODUCT(4), CONTINUE(5), PAYMENT_TITLE(6), ORDER_TITLE(7), DELIVERY_TITLE(8), CARD_VIEW_HEADER(9), CARD_VIEW_FOOTER(10), ABOUT_DELIVERY_TIME(11);

    private int value;

    ReviewItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps a code to its constant, so from(4) gives PRODUCT; any code outside 0 to 11, such as -1
     * or 12, falls through to ADDRESS instead of failing.
     */
    public static ReviewItemType from(int value) {
        switch (value) {
            case 0:
                return ReviewItemType.TOTAL;
            case 1:
                return ReviewItemType.PAYMENT;
            case 2:
                return ReviewItemType.ADDRESS;
            case 3:
                return ReviewItemType.DELIVERY_TYPE;
            case 4:
                return ReviewItemType.PRODUCT;
            case 5:
                return ReviewItemType.CONTINUE;
            case 6:
                return ReviewItemType.PAYMENT_TITLE;
            case 7:
                return ReviewItemType.ORDER_TITLE;
            case 8:
                return ReviewItemType.DELIVERY_TITLE;
            case 9:
                return ReviewItemType.CARD_VIEW_HEADER;
            case 10:
                return ReviewItemType.CARD_VIEW_FOOTER;
            case 11:
                return ReviewItemType.ABOUT_DELIVERY_TIME;
            default:
                return ReviewItemType.ADDRESS;
        }
    }

}
