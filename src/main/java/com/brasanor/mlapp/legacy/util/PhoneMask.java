/*
 * Masks and splits Brazilian phone numbers. It reuses Mask's digit filter and pattern overlay,
 * choosing the pattern by how many digits have been typed.
 */
package com.brasanor.mlapp.legacy.util;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Brazilian phone numbers: two area digits, then eight digits (landline) or nine (mobile),
 * shown as "(11) 3333-4444" or "(11) 98765-4321".
 */
public final class PhoneMask {

    private static final String EIGHT_DIGITS = "(##) ####-####";
    private static final String NINE_DIGITS = "(##) #####-####";

    private PhoneMask() {
    }

    public static String unmask(String text) {
        return Mask.unmask(text);
    }

    public static TextWatcher insert(EditText field) {
        return new Mask.MaskWatcher(field) {
            @Override
            String format(String digits) {
                // Up to ten digits use the eight-digit pattern, and an eleventh switches to the
                // nine-digit one. For example, "11987654321" becomes "(11) 98765-4321".
                return Mask.apply(digits.length() > 10 ? NINE_DIGITS : EIGHT_DIGITS, digits);
            }
        };
    }

    /**
     * The area code: the first two digits.
     */
    public static String getPhoneArea(String phone) {
        String digits = unmask(phone);
        // Fewer than two digits come back as they are. A null phone stays null through unmask, so
        // callers must pass text.
        return digits.length() < 2 ? digits : digits.substring(0, 2);
    }

    /**
     * The number without its area code.
     */
    public static String getPhone(String phone) {
        String digits = unmask(phone);
        // For example, "(11) 3333-4444" gives "33334444". Fewer than two digits give an empty
        // string.
        return digits.length() < 2 ? "" : digits.substring(2);
    }
}
