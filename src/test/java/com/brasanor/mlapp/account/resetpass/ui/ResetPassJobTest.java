/*
 * Runs the password reset end to end. It requests a reset and waits until the backend records it.
 * It then builds the "reset_password" push carrying the backend's hash and lets the push router
 * turn it into the intent that opens the reset screen. Saving the new password twice must close
 * the screen, store the password on customer "1" and clear the pending reset.
 */
package com.brasanor.mlapp.account.resetpass.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.networking.requesters.PasswordRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import mz.pushrouter.PushRouter;

/** Reset password: the customer asked for a reset, opens the e-mailed link (the reset push), types a new password twice. */
@RunWith(BackendTestRunner.class)
public class ResetPassJobTest {

    @Test
    public void theLinkOpensTheResetScreenWhichSavesTheNewPassword() {
        // The request is asynchronous, so the next line waits for the backend to list the e-mail.
        new PasswordRequester(MLApplication.get().coreComponent().apigee()).sendPasswordReset("ana@example.com");
        AppIdle.until(() -> TestBackend.state().passwordResets.contains("ana@example.com"));

        Map<String, String> push = new HashMap<>();
        push.put("type", "reset_password");
        // The push value must be the hash the backend issued for this e-mail.
        push.put("value", TestBackend.state().passwordResetHash("ana@example.com"));
        // The router returns the intent asynchronously; blockingGet waits for it.
        Intent link = new PushRouter(ApplicationProvider.getApplicationContext()).getIntent(push).blockingGet();
        AppDriver app = AppDriver.start(link);
        ResetPassActivity reset = app.current();

        ((EditText) reset.findViewById(R.id.reset_pass_password)).setText("novaSenha1");
        ((EditText) reset.findViewById(R.id.reset_pass_confirmation)).setText("novaSenha1");
        reset.findViewById(R.id.reset_pass_save).performClick();

        AppIdle.until(reset::isFinishing);
        assertEquals("Senha alterada com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals("novaSenha1", TestBackend.state().customers.get("1").get("password").getAsString());
        // A completed reset removes the pending entry.
        assertTrue(TestBackend.state().passwordResets.isEmpty());
    }
}
