package com.brasanor.mlapp.legacy.ui.activities;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The first open's welcome: a customer who logs in there and has a saved card gets the success screen. */
@RunWith(BackendTestRunner.class)
public class WellcomeActivityTest {

    @Test
    public void aCustomerWithACardLogsInFromTheWelcome() {
        ApplicationStore.setWellcomeViwed(RuntimeEnvironment.getApplication(), false);
        AppDriver app = AppDriver.launch();
        WellcomeActivity welcome = app.current();
        Screens.tap(welcome, R.id.login_customer_button);
        LoginActivity login = app.next();
        Screens.type(login, R.id.edit_email, Account.EMAIL);
        Screens.type(login, R.id.edit_pwd, Account.PASSWORD);
        Screens.tap(login, R.id.button_login);
        app.back();
        assertTrue(app.next() instanceof WellcomeSuccessActivity);
    }
}
