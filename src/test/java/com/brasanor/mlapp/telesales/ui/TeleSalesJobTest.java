/*
 * Opens TeleSalesActivity through its own createIntent and expects the
 * TeleSalesAndInbox.TELESALES_PHONE number and its free-call note on screen. A tap on the phone
 * container is expected to start a dial intent for that number. Robolectric records the start
 * instead of opening a dialer, so the intent is read back from the application's shadow.
 */
package com.brasanor.mlapp.telesales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.backend.TeleSalesAndInbox;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Buy by phone (newer screens): the screen shows the sales line and its notes; a tap on the number dials it. */
@RunWith(BackendTestRunner.class)
public class TeleSalesJobTest {

    @Test
    public void showsTheSalesLineAndDialsIt() {
        AppDriver app = AppDriver.start(TeleSalesActivity.createIntent(ApplicationProvider.getApplicationContext()));
        TeleSalesActivity screen = app.current();
        // The texts appear asynchronously; the wait ends once the number is shown.
        AppIdle.until(() -> AppDriver.texts(screen).contains(TeleSalesAndInbox.TELESALES_PHONE));
        assertTrue(AppDriver.texts(screen).contains("Ligação gratuita de telefones fixos e celulares."));

        screen.findViewById(R.id.ll_phone_container).performClick();
        // The next recorded start is the one the tap caused, since AppDriver.start consumed the
        // screen's own start.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is expected as a tel: URI in the intent's data.
        assertEquals("tel:" + TeleSalesAndInbox.TELESALES_PHONE, dial.getDataString());
    }
}
