/*
 * Checks the zip-code screen on its own, started directly. `field`, `continueButton` and `error`
 * fetch the input, its button and the error of its layout. Typing is masked at once. Continue is
 * enabled only for a full zip code. A known zip code closes the screen with `RESULT_OK`. One the
 * server knows no place for shows "CEP inválido", keeps the screen open, and clears the error when
 * the field changes.
 */
package com.brasanor.sdk.location.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location screen by zip code: the zip code is masked, checked, and looked up at the server. */
@RunWith(BackendTestRunner.class)
public class LocationZipcodeJobTest {

    private Activity open() {
        // Starts the screen with a bare intent, so no caller's data is involved.
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LocationZipcodeActivity.class)).current();
    }

    private static EditText field(Activity a) {
        return a.findViewById(mz.res.R.id.zipcode_input);
    }

    private static Button continueButton(Activity a) {
        return a.findViewById(mz.res.R.id.continue_button);
    }

    private static CharSequence error(Activity a) {
        return ((TextInputLayout) a.findViewById(mz.res.R.id.zipcode_input_layout)).getError();
    }

    @Test
    public void aKnownZipCodeIsConfirmed() {
        Activity screen = open();
        field(screen).setText("01310100");
        // The dash goes in after the fifth digit as the digits are typed.
        assertEquals("01310-100", field(screen).getText().toString());
        assertTrue(continueButton(screen).isEnabled());
        continueButton(screen).performClick();
        AppIdle.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anIncompleteZipCodeCantBeConfirmed() {
        Activity screen = open();
        field(screen).setText("0131");
        // Four digits are too few to confirm.
        assertFalse(continueButton(screen).isEnabled());
    }

    @Test
    public void aZipCodeThatNamesNoPlaceShowsTheInvalidZipCodeError() {
        Activity screen = open();
        field(screen).setText("99999999");
        continueButton(screen).performClick();
        // The error appears only after the server's lookup, so the test waits for it.
        AppIdle.until(() -> error(screen) != null);
        assertEquals("CEP inválido", error(screen).toString());
        assertFalse(screen.isFinishing());

        field(screen).setText("01310100");
        // Changing the text clears the error without another click.
        assertNull(error(screen));
    }
}
