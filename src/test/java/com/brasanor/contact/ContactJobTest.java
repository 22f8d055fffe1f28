/*
 * Launches the app through AppDriver, starts ContactActivity from its own intent, and checks the
 * on-screen texts for the number and the hours. A click on the phone view must then start a dial
 * intent for that number, which is read back from Robolectric's record of started activities.
 */
package com.brasanor.contact;

import android.app.Application;
import android.content.Intent;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact screen (started by its launch intent: nothing in the app opens it): the customer service's number and hours; a tap dials it. */
@RunWith(BackendTestRunner.class)
public class ContactJobTest {

    @Test
    public void showsTheCustomerServiceAndDialsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The app is launched before the contact screen is started from its own intent.
        AppDriver.launch();
        ContactActivity contact = AppDriver.start(ContactActivity.createIntent(app)).current();
        // The failure message is the list of texts, so a failed check shows what the screen held.
        assertTrue(AppDriver.texts(contact).toString(), AppDriver.texts(contact).contains("0800 000 1234"));
        assertTrue(AppDriver.texts(contact).contains("Segunda a sábado, das 8h às 20h"));

        contact.findViewById(modules.contact.R.id.sac_phone_view).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data keeps the number's spaces: it is tel: followed by the number
        // exactly as shown.
        assertEquals("tel:0800 000 1234", dial.getDataString());
    }
}
