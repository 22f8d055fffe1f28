/*
 * Opens the profile screen for a seeded, signed-in customer. It waits for the stored data to load
 * into the form, then edits the name and confirms with the password. The test passes when the
 * screen closes with RESULT_OK and the backend's customer record holds the new name.
 */
package com.brasanor.mlapp.account.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.account.customview.MLTextInputEditText;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Profile (Kotlin screen): shows the signed-in customer's data and saves a change, confirmed by the password. */
@RunWith(BackendTestRunner.class)
public class ProfileJobTest {

    @Test
    public void showsTheSignedInCustomerAndSavesTheNewName() {
        // Signs in the backend's customer "1" before the screen starts, so the profile load has a
        // session to use.
        TestLogin.seededCustomer();
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), ProfileActivity.class));
        ProfileActivity profile = app.current();

        // Loading is asynchronous; the other fields are read only after the name has arrived.
        AppIdle.until(() -> "Ana Souza".equals(text(profile, R.id.input_name)));
        assertEquals("ana@example.com", text(profile, R.id.email_input));
        assertEquals("12345678909", text(profile, R.id.cpf_input));
        assertEquals("20/05/1990", text(profile, R.id.input_date));
        assertEquals("(11) 98765-4321", text(profile, R.id.input_cell_phone));

        field(profile, R.id.input_name).setText("Ana Souza Lima");
        field(profile, R.id.input_password).setText(TestLogin.PASSWORD);
        profile.findViewById(R.id.submit_button).performClick();

        // Saving finishes the activity; the backend is checked only after that.
        AppIdle.until(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Ana Souza Lima", TestBackend.state().customers.get("1").get("name").getAsString());
    }

    /**
     * These ids are MLTextInputEditText wrappers, not plain EditTexts.
     */
    private static MLTextInputEditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Reads the text of the wrapper's inner EditText.
     */
    private static String text(Activity activity, int id) {
        return field(activity, id).getEditText().getText().toString();
    }
}
