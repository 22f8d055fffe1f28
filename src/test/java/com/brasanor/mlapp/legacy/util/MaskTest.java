/*
 * Checks the pattern and phone text watchers by attaching them to plain EditText fields and then
 * comparing the field's text with the expected masked form. Text goes in either one character at a
 * time through type or all at once through setText. The unmask and phone-splitting helpers are
 * then applied to the masked text to get the digits back.
 */
package com.brasanor.mlapp.legacy.util;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The input masks of the forms (zip code, CPF, date, phone) and the values read back from them.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskTest {

    @Test
    public void patternMaskFormatsWhatIsTypedAndUnmaskGivesTheDigits() {
        EditText zipcode = field();
        zipcode.addTextChangedListener(Mask.insert("#####-###", zipcode));

        // "14400" is five digits, which fill the five # before the hyphen, so no hyphen is
        // inserted yet.
        type(zipcode, "14400");
        assertEquals("14400", zipcode.getText().toString());
        // Appending seven digits to the five already there gives twelve, but the pattern holds
        // only eight, so the text stops at "14400-123" and the digits 4567 are dropped.
        type(zipcode, "1234567");
        assertEquals("14400-123", zipcode.getText().toString());
        assertEquals("14400123", Mask.unmask(zipcode.getText().toString()));

        EditText cpf = field();
        cpf.addTextChangedListener(Mask.insert("###.###.###-##", cpf));
        // setText delivers all eleven digits in a single change, unlike type, so this checks that
        // the watcher also formats a value set at once.
        cpf.setText("12345678909");
        assertEquals("123.456.789-09", cpf.getText().toString());

        // A null input gives null back, not an empty string.
        assertNull(Mask.unmask(null));
    }

    @Test
    public void phoneMaskFitsLandlinesAndMobilesAndSplitsTheAreaCode() {
        EditText phone = field();
        phone.addTextChangedListener(PhoneMask.insert(phone));

        phone.setText("1133334444");
        assertEquals("(11) 3333-4444", phone.getText().toString());
        phone.setText("11987654321");
        assertEquals("(11) 98765-4321", phone.getText().toString());

        assertEquals("11", PhoneMask.getPhoneArea(phone.getText().toString()));
        assertEquals("987654321", PhoneMask.getPhone(phone.getText().toString()));
        assertEquals("11987654321", PhoneMask.unmask(phone.getText().toString()));
    }

    private static EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    /** Types the characters one at a time, as the keyboard does. */
    private static void type(EditText field, String text) {
        // Each append fires the text watcher once, so the mask sees the text grow one character at
        // a time.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
