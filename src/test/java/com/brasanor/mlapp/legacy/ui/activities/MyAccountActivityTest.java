/*
 * Each test starts the app and opens the account from the drawer through Account, logging in on
 * the way, then works on one part of it. The first saves personal data after the password is
 * confirmed in PasswordFragmentDialog, and reads the data back on a fresh screen. The second
 * checks that the return-to-home intent closes the account. The third changes the password and
 * then logs in with the new one.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.fragments.PasswordFragmentDialog;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** From the app's start a guest opens the account, logs in on the way and edits the personal data; or changes the password; the return to home closes the account. */
@RunWith(BackendTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void editsPersonalDataAfterLoggingInOnTheWay() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        MyPersonalDataActivity data = Account.openAccountEntry(app, R.id.account_personal_data);
        EditText name = data.findViewById(R.id.edit_name);
        // The edit waits until the loaded name is shown.
        AppIdle.until(() -> "Ana Souza".equals(name.getText().toString()));
        name.setText("Ana Souza Lima");
        Screens.tap(data, R.id.button_continue);

        // Saving asks for the password again in a dialog, found by its fragment tag; both of its
        // fields get the current password before the positive button.
        DialogFragment dialog = (DialogFragment) data.getSupportFragmentManager().findFragmentByTag(PasswordFragmentDialog.FRAGMENT_TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_pwd)).setText(Account.PASSWORD);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_confirm_pwd)).setText(Account.PASSWORD);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppIdle.until(() -> Screens.toasted(data, R.string.personal_data_success));

        // A new instance of the screen loads the data again, so the new name can only come from
        // what was saved.
        MyPersonalDataActivity again = AppDriver.start(new Intent(data, MyPersonalDataActivity.class)).current();
        EditText savedName = again.findViewById(R.id.edit_name);
        AppIdle.until(() -> "Ana Souza Lima".equals(savedName.getText().toString()));
    }

    @Test
    public void theReturnToHomeClosesTheAccount() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        MyAccountActivity account = app.next();
        // The return intent is started from the account screen itself.
        account.startActivity(HomeActivity.returnToHomeIntent(account));
        assertTrue(app.next() instanceof HomeActivity);
        assertTrue(account.isFinishing());
        app.current().finish();
        // Once home is finished nothing is left to go back to, so home was the only screen kept
        // below the account.
        assertNull(app.back());
    }

    @Test
    public void changesThePassword() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        ChangePasswordActivity change = Account.openAccountEntry(app, R.id.account_password);
        Screens.type(change, R.id.edit_pwd, Account.PASSWORD);
        Screens.type(change, R.id.edit_new_pwd, "novaSenha2");
        Screens.type(change, R.id.edit_confirm_pwd, "novaSenha2");
        Screens.tap(change, R.id.button_continue);
        AppIdle.until(change::isFinishing);
        assertTrue(Screens.toasted(change, R.string.change_pwd_success));

        // Logging in with the new password finishes the login screen, which shows the change took
        // effect.
        assertTrue(Account.logIn("novaSenha2").isFinishing());
    }
}
