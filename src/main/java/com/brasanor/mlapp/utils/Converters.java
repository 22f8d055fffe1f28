/*
 * Turns server price text into floats in two ways: a lenient parse that falls back to zero, and a
 * strict one that first converts display text with a decimal comma.
 */
package com.brasanor.mlapp.utils;

/**
 * Parses the price strings the servers send.
 */
public final class Converters {

    private Converters() {
    }

    /**
     * A null, empty or non-numeric text gives zero.
     */
    public static float stringToFloatOrZero(String value) {
        // Text of only spaces passes this check but trims to empty, which parseFloat rejects, so
        // it gives zero as well.
        if (Preconditions.isNullOrEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Reads a value written for display with a decimal comma, e.g. "1.299,90" gives 1299.9; text
     * without a comma is read as a plain number.
     */
    public static float stringToFloatFromPreformattedValue(String value) {
        // Unlike the lenient method, null fails here and non-numeric text throws
        // NumberFormatException; " 12,5 " gives 12.5.
        String plain = value.trim();
        if (plain.contains(",")) {
            plain = plain.replace(".", "").replace(",", ".");
        }
        return Float.parseFloat(plain);
    }
}
