/*
 * Drives the login and register screens directly. A wrong password gets the error toast and leaves
 * the user a guest; the right one then finishes the screen with RESULT_OK and a registered user.
 * The register button leads to the form that Account.register fills, after which the login screen
 * finishes as logged in. The register form refuses a malformed CPF with its own toast and stays
 * open.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log in with e-mail and password, or create an account from the login screen. */
@RunWith(BackendTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() {
        LoginActivity login = AppDriver.start(LoginActivity.launchFrom(RuntimeEnvironment.getApplication())).current();
        Screens.type(login, R.id.edit_email, Account.EMAIL);
        Screens.type(login, R.id.edit_pwd, "wrong-password");
        Screens.tap(login, R.id.button_login);
        AppIdle.until(() -> Screens.toasted(login, R.string.login_error));
        assertFalse(login.isFinishing());
        // The failed attempt must leave the current user a guest.
        assertEquals(ApplicationUser.Status.GUEST, UserManager.instance().getCurrentUser().getStatus());

        // The same screen is used for the second attempt, so only the password is typed again.
        Screens.type(login, R.id.edit_pwd, Account.PASSWORD);
        Screens.tap(login, R.id.button_login);
        AppIdle.until(login::isFinishing);
        // RESULT_OK is the result that the screen which opened the login receives.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        ApplicationUser user = UserManager.instance().getCurrentUser();
        assertEquals(ApplicationUser.Status.REGISTRED, user.getStatus());
        assertEquals("Ana Souza", user.getCustomer().getName());
    }

    @Test
    public void aNewCustomerRegistersFromTheLoginScreen() {
        AppDriver app = AppDriver.start(LoginActivity.launchFrom(RuntimeEnvironment.getApplication()));
        Screens.tap(app.current(), R.id.button_register);
        RegisterActivity register = app.next();

        Account.register(register);

        // Leaving the form hands control back to the login screen, which then finishes by itself
        // without another tap.
        LoginActivity login = app.back();
        AppIdle.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        ApplicationUser user = UserManager.instance().getCurrentUser();
        assertEquals(ApplicationUser.Status.REGISTRED, user.getStatus());
        assertEquals("bruno@example.com", user.getCustomer().getEmail());
    }

    @Test
    public void aMalformedCpfGetsTheFormsOwnMessage() {
        RegisterActivity register = AppDriver.start(RegisterActivity.launchFrom(RuntimeEnvironment.getApplication())).current();
        // Eleven digits that the form must reject; the check is for the
        // register_field_cpf_not_valid toast and for the form staying open.
        Screens.type(register, R.id.edit_cpf, "12345678900");
        Screens.type(register, R.id.edit_name, "Bruno Lima");
        Screens.tap(register, R.id.btn_continue);
        AppIdle.until(() -> Screens.toasted(register, R.string.register_field_cpf_not_valid));
        assertFalse(register.isFinishing());
    }
}
