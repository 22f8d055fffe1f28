/*
 * Covers registration in two ways. One path starts from the login screen with an unknown e-mail
 * and follows it to the register screen, where the filled form creates and signs in the customer.
 * The other starts the register screen directly and uses a CPF whose check digits fail. That form
 * must be rejected with a toast, leaving the screen open and no customer stored. Both tests use
 * the same form filler, and they look up the outcome by e-mail in the backend's customer table.
 */
package com.brasanor.mlapp.account.register.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.account.login.ui.LoginActivity;
import mz.login.LoginSource;
import com.brasanor.mlapp.legacy.storage.UserManager;
import mz.login.LoginOrigin;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import mz.router.ScreenRouter;

/**
 * Register (the Kotlin screens): an e-mail with no account at the login leads to the register screen, which
 * creates the customer with the form's data and signs them in; a form fault is told before anything is sent.
 */
@RunWith(BackendTestRunner.class)
public class RegisterJobTest {

    /**
     * An e-mail with no customer in the backend, which is why the login offers to register it.
     */
    private static final String EMAIL = "maria.souza@example.com";

    @Test
    public void aNewCustomerRegistersFromTheLoginAndIsSignedIn() {
        AppDriver app = AppDriver.start(new ScreenRouter().loginNavigator()
                .loginIntent(ApplicationProvider.getApplicationContext(), new LoginSource(LoginOrigin.ORDERS)));
        LoginActivity login = app.current();
        login.<EditText>findViewById(R.id.login_email_input).setText(EMAIL);
        login.findViewById(R.id.login_email_continue).performClick();
        // The register button appears only after the async e-mail check finds no account.
        AppIdle.until(() -> login.findViewById(R.id.login_register_button) != null);
        login.findViewById(R.id.login_register_button).performClick();

        RegisterActivity register = app.next();
        // The e-mail typed at the login is carried into the register form.
        assertEquals(EMAIL, text(register, R.id.edit_email));
        // This CPF passes the check-digit test, so the form is sent.
        fill(register, "52998224725");
        register.findViewById(R.id.button_continue).performClick();
        // Registration finishes the activity once the customer is created and signed in.
        AppIdle.until(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        JsonObject customer = customer(EMAIL);
        assertNotNull(customer);
        assertEquals("52998224725", customer.get("cpf_cnpj").getAsString());
        assertEquals(EMAIL, UserManager.instance().getCurrentUser().getCustomer().getEmail());
    }

    @Test
    public void aCpfWhoseCheckDigitsFailIsToldAndNothingIsSent() {
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), RegisterActivity.class)
                .putExtra("extra.input.data.login", EMAIL));
        RegisterActivity register = app.current();
        // The same CPF with its last digit raised by one, so the second check digit no longer
        // matches.
        fill(register, "52998224726");
        register.findViewById(R.id.button_continue).performClick();
        // Nothing should happen here, so there is no condition to wait on; the test settles the
        // queues instead.
        AppIdle.settle();

        assertEquals(register.getString(R.string.register_field_cpf_not_valid), ShadowToast.getTextOfLatestToast());
        // A rejected form must leave the screen open and create no backend record.
        assertTrue(!register.isFinishing() && customer(EMAIL) == null);
    }

    /**
     * The date is typed as bare digits (ddMMyyyy). Both passwords match and the privacy opt-in is
     * ticked, so the CPF is the only field that can fail.
     */
    private static void fill(RegisterActivity register, String cpf) {
        register.<EditText>findViewById(R.id.edit_cpf).setText(cpf);
        register.<EditText>findViewById(R.id.edit_name).setText("Maria Souza");
        register.<EditText>findViewById(R.id.edit_date).setText("10051990");
        register.<EditText>findViewById(R.id.edit_cell_phone).setText("11987654321");
        register.<EditText>findViewById(R.id.edit_pwd).setText("segredo1");
        register.<EditText>findViewById(R.id.edit_confirm_pwd).setText("segredo1");
        register.<CheckBox>findViewById(R.id.chk_privacy_optin).setChecked(true);
    }

    /**
     * A linear scan of the backend's customers that skips records without an e-mail; returns null
     * when none matches.
     */
    private static JsonObject customer(String email) {
        for (JsonObject c : TestBackend.state().customers.values()) {
            if (c.has("email") && email.equals(c.get("email").getAsString())) return c;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return activity.<EditText>findViewById(id).getText().toString();
    }
}
