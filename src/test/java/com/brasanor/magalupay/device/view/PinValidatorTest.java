/*
 * Drives the device check screen with the test backend's device code: first wrong digits, then the
 * right ones, and separately a touch on resend during the countdown. type() fills the pin boxes
 * one digit per child view and settles once, so the screen judges the whole code. Both tests wait
 * for the pin component to be shown before reading the code from the backend.
 */
package com.brasanor.magalupay.device.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.Legibility;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** The device check: a wrong code shows the server's message and asks again; the right one validates the device; no new code is sent before the countdown ends. */
@RunWith(BackendTestRunner.class)
public class PinValidatorTest {

    @Test
    public void aWrongCodeShowsTheServersMessageAndTheRightOneValidates() {
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PinValidatorActivity.class));
        PinValidatorActivity screen = app.current();
        View pin = screen.findViewById(R.id.pin_component);
        AppIdle.until(pin::isShown);
        String code = TestBackend.state().wallet.home.deviceCode();

        // Replaces the first digit with '1' if it is '0' and with '0' otherwise, so the code is
        // always wrong: "012345" becomes "112345" and "482913" becomes "082913".
        type(screen, code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1));
        View error = screen.findViewById(R.id.group_error_message);
        // Waits on both views, since the message appears only after the screen has checked the
        // code.
        AppIdle.until(() -> pin.isShown() && error.getVisibility() == View.VISIBLE);
        TextView message = pin.findViewById(R.id.txt_invalid_pin);
        assertEquals("Código inválido. Você tem mais 2 tentativas.", message.getText().toString());
        // The title and the message must each reach a contrast of at least 3.
        assertTrue(Legibility.contrast(pin.findViewById(R.id.txt_title)) >= 3 && Legibility.contrast(message) >= 3);
        assertTrue(pin.findViewById(R.id.countdown).getTop() >= message.getBottom()); // the countdown comes below the message

        type(screen, code);
        View info = screen.findViewById(R.id.info_state);
        AppIdle.until(info::isShown);
        assertEquals("Aparelho validado", ((TextView) info.findViewById(R.id.txt_title_status)).getText().toString());
    }

    @Test
    public void aTapOnResendWhileTheCountdownRunsSendsNoNewCode() {
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PinValidatorActivity.class));
        PinValidatorActivity screen = app.current();
        View pin = screen.findViewById(R.id.pin_component);
        AppIdle.until(pin::isShown);
        String code = TestBackend.state().wallet.home.deviceCode();

        View resend = pin.findViewById(R.id.btn_resend);
        // Sends a real down and up, 50 ms apart at (1, 1), instead of calling performClick. A
        // dispatched touch clicks only when the view is enabled, while performClick calls the
        // listener regardless.
        long now = SystemClock.uptimeMillis();
        resend.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        resend.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppIdle.settle();
        // An unchanged backend code means no new code was sent.
        assertEquals(code, TestBackend.state().wallet.home.deviceCode());
    }

    private static void type(PinValidatorActivity screen, String code) {
        ViewGroup pins = screen.findViewById(R.id.input_pin);
        // The i-th child box gets the i-th digit, so the code and the boxes must line up one to
        // one.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pins.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
        AppIdle.settle();
    }
}
