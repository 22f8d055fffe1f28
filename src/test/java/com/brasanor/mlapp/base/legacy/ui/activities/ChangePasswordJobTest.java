/*
 * Signs in the seeded customer and opens the change-password screen. It types the current password
 * and the new one twice, then checks three outcomes: the screen finishes, the success toast
 * appears, and the backend holds the new password.
 */
package com.brasanor.mlapp.base.legacy.ui.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Change password (base.legacy): the current password, the new one twice; the screen closes with its message. */
@RunWith(BackendTestRunner.class)
public class ChangePasswordJobTest {

    @Test
    public void changesTheSignedInCustomersPassword() {
        // The current password typed below must be the one the seeded customer was created with.
        TestLogin.seededCustomer();
        AppDriver app = AppDriver.start(ChangePasswordActivity.newIntent(ApplicationProvider.getApplicationContext()));
        ChangePasswordActivity screen = app.current();

        ((EditText) screen.findViewById(R.id.edit_pwd)).setText(TestLogin.PASSWORD);
        ((EditText) screen.findViewById(R.id.edit_new_pwd)).setText("novaSenha1");
        ((EditText) screen.findViewById(R.id.edit_confirm_pwd)).setText("novaSenha1");
        screen.findViewById(R.id.button_continue).performClick();

        // The toast and the backend are checked only once the save has finished the screen.
        AppIdle.until(screen::isFinishing);
        assertEquals("Senha alterada com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals("novaSenha1", TestBackend.state().customers.get("1").get("password").getAsString());
    }
}
