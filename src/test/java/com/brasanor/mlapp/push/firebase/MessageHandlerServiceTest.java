/*
 * Feeds FCM data maps to MessageHandlerService and inspects the notifications it posts. receive
 * clears all notifications, builds a fresh service, delivers the message, lets pending work settle
 * and returns the first notification or null. tapExtras checks that a notification's tap intent
 * targets SplashActivity and returns its extras. The tests check the notification text, the route
 * extras each message type yields, and that a message missing what its type requires posts
 * nothing.
 */
package com.brasanor.mlapp.push.firebase;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.ui.activities.ProductDetailActivity;
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: an FCM message becomes one notification whose tap opens the splash with the extras that route it.
 */
@RunWith(BackendTestRunner.class)
public class MessageHandlerServiceTest {

    @Test
    public void aProductPushShowsANotificationThatOpensTheProduct() {
        // data reads its arguments as alternating keys and values.
        Notification notification = receive(data("type", "product", "value", "1000001", "alert", "A TV baixou de preço"));

        assertEquals("A TV baixou de preço", shadowOf(notification).getContentText().toString());
        // The saved tap intent is started as is; current() must come back as the product screen,
        // and the title is waited for because the product loads from the backend.
        Activity showing = AppDriver.start(shadowOf(notification.contentIntent).getSavedIntent()).current();
        assertEquals(ProductDetailActivity.class, showing.getClass());
        AppIdle.until(() -> AppDriver.texts(showing).contains("Smart TV LED 43\" Full HD"));
    }

    @Test
    public void eachPushTypeCarriesItsRouteToTheSplash() {
        Bundle order = tapExtras(receive(data("type", "order", "value", "5001", "alert", "Seu pedido saiu para entrega")));
        // The order value "5001" turns into an Order whose numeric id is 5001.
        assertEquals(5001, ((Order) order.getSerializable("order")).getId());
        assertEquals("Transacional", order.getString("action"));

        // values is a JSON array: the selection entry supplies the selection id, and the product
        // entries supply its product ids in their order.
        Bundle landing = tapExtras(receive(data("type", "landing", "alert", "Ofertas do dia", "values",
                "[{\"type\":\"selection\",\"value\":\"sel-1\"},{\"type\":\"product\",\"value\":\"1000001\"},"
                        + "{\"type\":\"product\",\"value\":\"1000002\"}]")));
        DeepLinkingSelectionInfo selection = (DeepLinkingSelectionInfo) landing.getSerializable("selection");
        assertEquals("sel-1", selection.getSelectionId());
        assertEquals(Arrays.asList("1000001", "1000002"), selection.getProductIds());
        assertEquals("Promocional", landing.getString("action"));

        // With event_category set, action becomes "Bobby" while category keeps the value as sent,
        // and push_id is copied into the extras.
        Bundle recommended = tapExtras(receive(data("type", "product", "value", "1000002", "alert", "Para você",
                "push_id", "rec-9", "event_category", "bobby")));
        assertEquals("1000002", ((DeepLinkProductInfo) recommended.getSerializable("product")).getProductId());
        assertEquals("rec-9", recommended.getString("push_id"));
        assertEquals("Bobby", recommended.getString("action"));
        assertEquals("bobby", recommended.getString("category"));

        // A message with only an alert still notifies, with no route extra and the "Promocional"
        // action.
        Bundle plain = tapExtras(receive(data("alert", "Vem ver as novidades")));
        assertFalse(plain.containsKey("product") || plain.containsKey("selection") || plain.containsKey("order"));
        assertEquals("Promocional", plain.getString("action"));
    }

    @Test
    public void aPushWithoutWhatItsTypeNeedsShowsNothing() {
        // Each case lacks one thing: no value for a product, an empty order value, values that is
        // not JSON, and an empty alert.
        assertNull(receive(data("type", "product", "alert", "Sem produto")));
        assertNull(receive(data("type", "order", "value", "", "alert", "Sem pedido")));
        assertNull(receive(data("type", "landing", "values", "not json", "alert", "Seleção quebrada")));
        assertNull(receive(data("type", "product", "value", "1000001", "alert", "")));
    }

    /** Delivers the message to the app's FCM service; the notification it shows, or null. */
    private static Notification receive(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first ensures the notification returned comes from this message, not from an
        // earlier call in the same test.
        manager.cancelAll();
        // A new service for each message, so nothing carries over between calls.
        MessageHandlerService service = Robolectric.buildService(MessageHandlerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        // Lets work queued by the service finish before the notifications are read.
        AppIdle.settle();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Only the first notification is returned; each message is expected to post at most one.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private static Bundle tapExtras(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Every push must route through the splash, which reads these extras.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        return tap.getExtras();
    }

    private static Map<String, String> data(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Reads keys and values in pairs; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }
}
