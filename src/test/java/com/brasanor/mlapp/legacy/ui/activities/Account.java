/*
 * Holds the seeded customer's login and the walks from the app's start to the account screens.
 * launchAndOpen starts at home and fires a drawer item. openAccountEntry then expects that item to
 * have opened MyAccountActivity: it taps an entry, logs in on the login screen that comes up, and
 * returns the screen reached after going back. logIn opens the login screen directly. register and
 * fillCard only type into forms and leave the caller to go on.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.TestLogin;

import org.robolectric.RuntimeEnvironment;

/** The seeded customer, and the way to the account screens from the app's start. */
final class Account {

    /**
     * Taken from TestLogin, so these match the seeded customer's login.
     */
    static final String EMAIL = TestLogin.EMAIL;
    static final String PASSWORD = TestLogin.PASSWORD;

    private Account() {
    }

    /** Starts the app as a guest and opens the drawer's item. */
    static AppDriver launchAndOpen(int drawerItem) {
        AppDriver app = AppDriver.launch();
        // Home must be the first activity; the drawer item's action runs through its identifier,
        // without the drawer being opened.
        HomeActivity home = app.current();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(drawerItem, 0);
        return app;
    }

    /** From the app's start: "Minha conta", then one of its entries, logging in on the way. */
    static <T extends Activity> T openAccountEntry(AppDriver app, int entry) {
        // Works only after launchAndOpen has fired the account item, so that next() gives
        // MyAccountActivity.
        MyAccountActivity account = app.next();
        Screens.tap(account, entry);
        LoginActivity login = app.next();
        Screens.type(login, R.id.edit_email, EMAIL);
        Screens.type(login, R.id.edit_pwd, PASSWORD);
        Screens.tap(login, R.id.button_login);
        // After the login, back and then next() give the screen the entry leads to, typed by the
        // caller.
        app.back();
        return app.next();
    }

    static LoginActivity logIn(String password) {
        LoginActivity login = AppDriver.start(LoginActivity.launchFrom(RuntimeEnvironment.getApplication())).current();
        Screens.type(login, R.id.edit_email, EMAIL);
        Screens.type(login, R.id.edit_pwd, password);
        Screens.tap(login, R.id.button_login);
        // Returns only once the login screen is finishing, so the caller sees the login's outcome.
        AppIdle.until(login::isFinishing);
        return login;
    }

    /** Types a new customer, Bruno Lima, into the register form and sends it. */
    static void register(RegisterActivity register) {
        Screens.type(register, R.id.edit_cpf, "52998224725");
        Screens.type(register, R.id.edit_name, "Bruno Lima");
        Screens.type(register, R.id.edit_email, "bruno@example.com");
        Screens.type(register, R.id.edit_date, "15031985");
        Screens.type(register, R.id.edit_pwd, "segredo9");
        Screens.type(register, R.id.edit_confirm_pwd, "segredo9");
        Screens.type(register, R.id.edit_cell_phone, "11987654321");
        // Only sends the form; the caller checks what follows.
        Screens.tap(register, R.id.btn_continue);
    }

    /**
     * The card fields are typed, but no button is tapped.
     */
    static void fillCard(CardAddActivity add, String number, String month, String year, String name) {
        Screens.type(add, R.id.text_card_number, number);
        Screens.type(add, R.id.text_card_month, month);
        Screens.type(add, R.id.text_card_year, year);
        Screens.type(add, R.id.text_card_name, name);
    }
}
