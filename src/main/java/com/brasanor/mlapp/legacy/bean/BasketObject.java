/*
 * Gives every basket row a Type, so one list can mix product rows, subtotals and the continue
 * button.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * A row of the basket list; its type value is the adapter's view type (product 0, subtotals 1,
 * continue 2).
 */
public interface BasketObject {

    Type getType();

    enum Type {
        PRODUCT(0),
        SUBTOTALS(1),
        CONTINUE(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * The stable view-type number, which must stay distinct per constant.
         */
        public int getValue() {
            return value;
        }
    }
}
