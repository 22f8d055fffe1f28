/*
 * Two-constant enum that pairs each constant with an int code, and converts an int code back to a
 * constant.
 */
package com.brasanor.mlapp.features.helpdesk.common;

public enum ExchangeOrCancellationType {

    EXCHANGE(0), CANCELLATION(1);

    private int value;

    ExchangeOrCancellationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 0 maps to EXCHANGE; every other int, such as 1, 2 or -1, maps to CANCELLATION.
     */
    public static ExchangeOrCancellationType from(int value) {
        return value == 0 ? EXCHANGE : CANCELLATION;
    }
}
