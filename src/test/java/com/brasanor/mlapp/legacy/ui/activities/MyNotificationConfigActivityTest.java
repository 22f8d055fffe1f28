/*
 * Logs in, saves a push token and opens the notification settings. The test backend's state then
 * shows the device subscribed once, with recommendations off, and the three switches load to
 * match. Turning daily offers off and saving gives a success toast. A fresh instance of the
 * screen, started from the same intent, then loads with daily offers off and the others as before.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.widget.Switch;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The log-in subscribes the device with the kinds of notice the customer saved (Ana: no recommendations);
 * the customer turns the daily offers off, and they stay off when the screen opens again.
 */
@RunWith(BackendTestRunner.class)
public class MyNotificationConfigActivityTest {

    @Test
    public void turnsTheDailyOffersOff() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        // the device's push token, which Firebase Messaging would hand over
        UserManager.instance().saveNotificationToken("device-token-1");
        MyNotificationConfigActivity settings = Account.openAccountEntry(app, R.id.account_notifications);
        Switch daily = settings.findViewById(R.id.daily_offers_switch);
        Switch status = settings.findViewById(R.id.status_order_switch);
        Switch recommendation = settings.findViewById(R.id.personalized_recommendation_switch);
        // Exactly one subscription is recorded by the test backend, for the token saved above.
        AppIdle.until(() -> TestBackend.state().pushSubscriptions.size() == 1);
        assertFalse(TestBackend.state().pushSubscriptions.get(0).get("recommendation").getAsBoolean());
        // The switches are read only after the saved settings have loaded into them.
        AppIdle.until(() -> daily.isChecked() && status.isChecked() && !recommendation.isChecked());

        daily.setChecked(false);
        Screens.tap(settings, R.id.button_save);
        AppIdle.until(() -> Screens.toasted(settings, R.string.notification_success));

        // Started from the first screen's intent, so that the new instance loads the settings
        // again instead of keeping the old switches.
        MyNotificationConfigActivity again = AppDriver.start(settings.getIntent()).current();
        Switch dailyAgain = again.findViewById(R.id.daily_offers_switch);
        Switch statusAgain = again.findViewById(R.id.status_order_switch);
        // The status switch turning on shows that the settings have loaded, and only after that is
        // the daily offers switch checked.
        AppIdle.until(statusAgain::isChecked);
        assertTrue(!dailyAgain.isChecked());
        assertFalse(((Switch) again.findViewById(R.id.personalized_recommendation_switch)).isChecked());
    }
}
