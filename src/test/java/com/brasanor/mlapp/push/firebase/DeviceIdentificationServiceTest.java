/*
 * Runs the token-refresh service through Robolectric with ShadowFirebaseInstanceId, whose static
 * token field decides the token the service receives. Each test sets that field, calls refresh,
 * then checks the token kept in UserManager and the subscriptions in TestBackend.state(). A guest
 * gets every kind of notice switched on. For the seeded customer, a second token replaces the
 * first so only one subscription remains.
 */
package com.brasanor.mlapp.push.firebase;

import android.content.Intent;

import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.firebase.iid.ShadowFirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Push: a refreshed FCM token is kept and subscribed at the servers for the current customer (a guest with every
 * kind of notice, a customer with the kinds they saved) in place of the token it replaces.
 */
@RunWith(BackendTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class,
        instrumentedPackages = "com.google.firebase.iid")
public class DeviceIdentificationServiceTest {

    @Test
    public void aRefreshedTokenIsKeptAndSubscribedForTheGuest() {
        // Removing the app user leaves a guest session, whose customer id the subscription has to
        // carry.
        UserManager.instance().destroyApplicationUser();
        // A static field, so it keeps this value across refreshes until it is reassigned.
        ShadowFirebaseInstanceId.token = "fcm-token-1";

        refresh();

        assertEquals("fcm-token-1", UserManager.instance().getNotificationToken());
        // The id is read after the refresh, from the user the service subscribed.
        String customerId = UserManager.instance().getCurrentUser().getCustomer().getId();
        // The subscription is sent asynchronously, so the test waits for it before reading index
        // 0.
        AppIdle.until(() -> !TestBackend.state().pushSubscriptions.isEmpty());
        JsonObject subscription = TestBackend.state().pushSubscriptions.get(0);
        assertEquals("fcm-token-1", subscription.get("token").getAsString());
        assertEquals(customerId, subscription.get("customer_id").getAsString());
        // For the guest, all three notice flags must be true.
        assertTrue(subscription.get("daily_offers").getAsBoolean() && subscription.get("order_status").getAsBoolean()
                && subscription.get("recommendation").getAsBoolean());
    }

    @Test
    public void aNewTokenReplacesTheOldOneAndKeepsTheCustomersChoices() {
        TestLogin.seededCustomer();
        ShadowFirebaseInstanceId.token = "fcm-token-1";
        refresh();
        // Waiting here guarantees that the second refresh finds an existing subscription to
        // replace.
        AppIdle.until(() -> !TestBackend.state().pushSubscriptions.isEmpty());

        ShadowFirebaseInstanceId.token = "fcm-token-2";
        refresh();
        // A single entry holding the new token shows that the old subscription was replaced, not
        // joined by a second one.
        AppIdle.until(() -> TestBackend.state().pushSubscriptions.size() == 1
                && "fcm-token-2".equals(TestBackend.state().pushSubscriptions.get(0).get("token").getAsString()));
        // the seeded customer keeps the personalized recommendations off
        assertFalse(TestBackend.state().pushSubscriptions.get(0).get("recommendation").getAsBoolean());
    }

    private static void refresh() {
        // startCommand(0, 1) delivers the token-refresh intent with flags 0 and start id 1, the
        // way the system starts a service.
        Robolectric.buildService(DeviceIdentificationService.class,
                new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH)).create().startCommand(0, 1);
    }
}
