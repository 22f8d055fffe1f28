/*
 * Formats digits typed into an EditText. unmask strips non-digits, apply lays the digits over a
 * '#' pattern, and MaskWatcher runs both after every edit and writes the result back. insert binds
 * one fixed pattern to a field, and PhoneMask reuses MaskWatcher with a pattern chosen by length.
 */
package com.brasanor.mlapp.legacy.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats digits typed into a field after a pattern in which '#' stands for a digit, e.g.
 * "#####-###" turns "14400123" into "14400-123".
 */
public final class Mask {

    private Mask() {
    }

    /**
     * Keeps only the digits; null stays null.
     */
    public static String unmask(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * Lays the digits of text over the pattern; stops at the last digit, so a literal of the
     * pattern is shown only once a digit follows it.
     */
    static String apply(String pattern, String digits) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        // The loop stops when either the pattern or the digits run out, so surplus digits are
        // dropped. For example, "#####-###" with "14400" gives "14400", and with "144001" gives
        // "14400-1".
        for (int i = 0; i < pattern.length() && next < digits.length(); i++) {
            char m = pattern.charAt(i);
            if (m == '#') {
                out.append(digits.charAt(next++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }

    public static TextWatcher insert(final String pattern, final EditText field) {
        return new MaskWatcher(field) {
            @Override
            String format(String digits) {
                return apply(pattern, digits);
            }
        };
    }

    /**
     * Rewrites the field with the formatted digits after each change.
     */
    abstract static class MaskWatcher implements TextWatcher {

        private final EditText field;
        /**
         * True only while this watcher is writing to the field.
         */
        private boolean updating;

        MaskWatcher(EditText field) {
            this.field = field;
        }

        abstract String format(String digits);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The setText call below fires this callback again, and the flag makes that nested
            // call return at once instead of reformatting again.
            if (updating) {
                return;
            }
            String formatted = format(unmask(s.toString()));
            // Writing only when the text changed keeps already formatted text from being set
            // again.
            if (!formatted.equals(s.toString())) {
                updating = true;
                field.setText(formatted);
                // setText resets the selection, so the cursor is moved past the last character. An
                // edit in mid-text therefore ends with the cursor at the end.
                field.setSelection(formatted.length());
                updating = false;
            }
        }
    }
}
