/*
 * Small static guards used across the app. There are null-or-empty tests for text, collections,
 * maps and arrays, and each not-variant is the plain negation of its test. It also has null checks
 * that throw and a test of whether text parses as a float.
 */
package com.brasanor.mlapp.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks shared by the whole app.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Only length zero counts, so a string of spaces is not empty.
     */
    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    public static boolean notNullOrEmpty(CharSequence value) {
        return !isNullOrEmpty(value);
    }

    public static boolean notNullOrEmpty(Collection<?> value) {
        return !isNullOrEmpty(value);
    }

    public static boolean notNullOrEmpty(Map<?, ?> value) {
        return !isNullOrEmpty(value);
    }

    public static boolean notNullOrEmpty(Object[] value) {
        return !isNullOrEmpty(value);
    }

    /**
     * Returns the reference unchanged so the check can sit inline in an assignment; null throws a
     * NullPointerException with no message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Only tells whether parseFloat would succeed: null and empty give false without trying,
     * "12.5" gives true and "12,5" gives false.
     */
    public static boolean isFloatConvertableFromString(String value) {
        if (isNullOrEmpty(value)) {
            return false;
        }
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
