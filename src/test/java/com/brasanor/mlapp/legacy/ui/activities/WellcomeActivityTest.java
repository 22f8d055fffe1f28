/*
 * Each test clears the welcome-viewed flag through welcome and launches the app, so it opens on
 * the welcome screen. The first test logs in an existing customer and expects the success screen
 * next. The second registers a new customer through Account and adds a card before expecting the
 * same screen. The third taps each social button and reads which activity the register screen
 * starts for a result.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first open's welcome: a customer who logs in there and has a saved card gets the success screen; a new
 * customer signs up with e-mail and a card, or starts the social sign-in the button names.
 */
@RunWith(BackendTestRunner.class)
public class WellcomeActivityTest {

    @Test
    public void aCustomerWithACardLogsInFromTheWelcome() {
        AppDriver app = welcome();
        Screens.tap(app.current(), R.id.login_customer_button);
        LoginActivity login = app.next();
        Screens.type(login, R.id.edit_email, Account.EMAIL);
        Screens.type(login, R.id.edit_pwd, Account.PASSWORD);
        Screens.tap(login, R.id.button_login);
        // app.back() leaves the login screen; the screen taken next must be the success one.
        app.back();
        assertTrue(app.next() instanceof WellcomeSuccessActivity);
    }

    @Test
    public void aNewCustomerSignsUpWithEmailAndACard() {
        AppDriver app = welcome();
        Screens.tap(app.current(), R.id.email_button);
        RegisterActivity register = app.next();
        Account.register(register);

        CardAddActivity add = app.next();
        // The arguments are the card number, month, year and holder name, in the order fillCard
        // takes them.
        Account.fillCard(add, "4111111111111111", "11", "2031", "BRUNO LIMA");
        Screens.tap(add, R.id.button_continue);
        // The card screen must finish after continue is handled; only then is it left with
        // app.back().
        AppIdle.until(add::isFinishing);
        app.back();
        assertTrue(app.next() instanceof WellcomeSuccessActivity);
    }

    @Test
    public void theSocialSignUpsStartTheirSignIn() {
        // Only the class name of the started activity is compared, so the sign-in libraries'
        // screens are named but never run.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signInStartedBy(R.id.google_button));
        assertEquals("com.facebook.FacebookActivity", signInStartedBy(R.id.facebook_button));
    }

    /** The screen that the register screen opened from the welcome's button starts for a result. */
    private static String signInStartedBy(int button) {
        AppDriver app = welcome();
        Screens.tap(app.current(), button);
        // The register screen the button opened is taken with app.next(), and its shadow returns
        // the next activity it started for a result; if it started none, signIn.intent below
        // fails.
        ShadowActivity.IntentForResult signIn = shadowOf((RegisterActivity) app.next()).getNextStartedActivityForResult();
        return signIn.intent.getComponent().getClassName();
    }

    private static AppDriver welcome() {
        // Clearing the flag before launch makes the app show the welcome again; every test starts
        // through here.
        ApplicationStore.setWellcomeViwed(RuntimeEnvironment.getApplication(), false);
        return AppDriver.launch();
    }
}
