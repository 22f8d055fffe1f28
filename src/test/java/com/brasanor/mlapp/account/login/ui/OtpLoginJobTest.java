/*
 * Drives the one-time-code sign-in from the e-mail field on the login screen to a saved session.
 * The login screen hands off to the code screen. The code actually issued is read back from the
 * test backend so that both a wrong code and the right one can be typed. The result is then
 * checked on three sides: the login activity's result intent, the stored current user, and the
 * access token the backend issued.
 */
package com.brasanor.mlapp.account.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.account.otp.OtpActivity;
import com.brasanor.mlapp.bean.ApplicationUser;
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

import mz.router.ScreenRouter;

/**
 * Login with a one-time code (the Kotlin login): e-mail → "receive a code" → the OTP screen sends it by e-mail →
 * a wrong code shows its message, the right one signs in; the session is saved and the caller gets its redirect.
 */
@RunWith(BackendTestRunner.class)
public class OtpLoginJobTest {

    @Test
    public void signInWithACodeSentByEmail() {
        // The origin set here must come back unchanged in the result's redirect extra, which is
        // asserted after sign-in.
        LoginSource source = new LoginSource(LoginOrigin.ORDERS);
        AppDriver app = AppDriver.start(new ScreenRouter().loginNavigator()
                .loginIntent(ApplicationProvider.getApplicationContext(), source));
        LoginActivity login = app.current();

        this.<EditText>view(login, R.id.login_email_input).setText("ana@example.com");
        view(login, R.id.login_email_continue).performClick();
        // The e-mail check finishes asynchronously, so the code option has to exist before it can
        // be clicked.
        AppIdle.until(() -> login.findViewById(R.id.login_password_code) != null);
        view(login, R.id.login_password_code).performClick();

        // The OTP screen is the next activity started by the login screen.
        Activity otp = app.next();
        assertTrue(otp instanceof OtpActivity);
        ViewGroup channels = view(otp, R.id.otp_channels);
        assertEquals("E-mail a***@example.com", ((TextView) channels.getChildAt(0)).getText().toString());
        channels.getChildAt(0).performClick();
        // The code field only appears once a channel has been picked and the code sent.
        AppIdle.until(() -> otp.findViewById(R.id.otp_code) != null);

        String code = sentCode();
        // Adds one to the first digit, and 9 wraps to 0, so the result always differs from the
        // real code: "4821" gives "5821" and "9173" gives "0173".
        String wrong = (code.charAt(0) == '9' ? "0" : String.valueOf(code.charAt(0) - '0' + 1)) + code.substring(1);
        typeAndConfirm(otp, wrong);
        TextView error = view(otp, R.id.otp_validation_error);
        AppIdle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Código inválido. Confira e tente de novo.", error.getText().toString());

        typeAndConfirm(otp, code);
        // Confirming the right code closes the OTP screen and brings the login screen back to the
        // front.
        assertEquals(login, app.back());
        AppIdle.until(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LoginSource redirect = (LoginSource) shadowOf(login).getResultIntent().getSerializableExtra("extra.redirect");
        assertEquals(LoginOrigin.ORDERS, redirect.getOrigin());
        ApplicationUser user = UserManager.instance().getCurrentUser();
        assertEquals(ApplicationUser.Status.REGISTRED, user.getStatus());
        assertEquals("ana@example.com", user.getCustomer().getEmail());
        String token = MLApplication.get().coreComponent().tokenStorage().getAccessToken();
        // The stored access token must map, in the backend's token table, to the seeded customer
        // "1".
        assertEquals("1", TestBackend.state().tokens.get(token).customerId);
    }

    /**
     * Takes the first stored OTP, so exactly one code should have been sent during the test.
     */
    private static String sentCode() {
        JsonObject sent = TestBackend.state().otps.values().iterator().next();
        return sent.get("code").getAsString();
    }

    private void typeAndConfirm(Activity otp, String code) {
        this.<EditText>view(otp, R.id.otp_code).setText(code);
        view(otp, R.id.otp_confirm).performClick();
    }

    /**
     * The caller picks the view type; a wrong choice fails with ClassCastException where the
     * result is used, not here.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
