/*
 * Checks the path of a push message from arrival to the screen it opens. `receive` hands a data
 * message to the message service and returns the newest notification the manager holds. Each test
 * then reads the `PushActivity` intent saved in that notification's tap action, starts it, and
 * follows the activity it launches: a product page, an order, or an inbox message. A push of a
 * type it does not know opens nothing.
 */
package com.brasanor.push.providers;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.backend.TeleSalesAndInbox;
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductDetailActivity;
import com.brasanor.mlapp.messagecenter.messages.CustomMessageActivity;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;
import com.brasanor.push.ui.PushActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message reaches MlMessageHandlerService, whose notification opens PushActivity, which routes it. */
@RunWith(BackendTestRunner.class)
public class PushJobTest {

    /**
     * Takes alternating keys and values; an odd count would throw when the last key finds no
     * value.
     */
    private static Notification receive(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        // `create()` runs the service's `onCreate`, so it is set up as the system would set it up
        // before a message is delivered.
        MlMessageHandlerService service = Robolectric.buildService(MlMessageHandlerService.class).create().get();
        // The message id is derived from the data's hash, so messages with different data get
        // different ids, while identical data repeats the same id.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setMessageId("m-" + data.hashCode()).setData(data).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Returns the last notification posted; if the service posted none, index -1 throws.
        return shown.get(shown.size() - 1);
    }

    @Test
    public void aProductPushOpensPushActivityWhichOpensTheProductLink() {
        // The `alert` value becomes the notification's text and `value` carries the product's id.
        Notification notification = receive("type", "product", "value", "1000001", "alert", "A TV baixou de preço");
        assertEquals("A TV baixou de preço", shadowOf(notification).getContentText().toString());
        // The saved intent is what a tap would start; it must target `PushActivity`, which then
        // routes the push.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());

        // `follow` returns the activity `PushActivity` starts; the product's title comes from the
        // test backend.
        Activity product = AppDriver.start(tap).follow();
        assertEquals(ProductDetailActivity.class, product.getClass());
        AppIdle.until(() -> AppDriver.texts(product).contains("Smart TV LED 43\" Full HD"));
    }

    @Test
    public void anOrderPushOpensThatOrder() {
        // Logs in first, so the order can be loaded.
        TestLogin.seededCustomer();
        Intent tap = shadowOf(receive("type", "order", "value", "5001", "alert", "Seu pedido saiu para entrega").contentIntent).getSavedIntent();
        Activity order = AppDriver.start(tap).follow();
        assertEquals(OrderDetailActivity.class, order.getClass());
        RecyclerView deliveries = order.findViewById(R.id.recycler_order_deliveries);
        // The order is shown once its deliveries list has an adapter with at least one item.
        AppIdle.until(() -> deliveries.getAdapter() != null && deliveries.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aWebViewPushOfAMessageOpensTheMessage() {
        // A webview push whose value starts with `message:` and carries an inbox id opens that
        // message.
        Intent tap = shadowOf(receive("type", "webview", "value", "message:" + TeleSalesAndInbox.MESSAGE_ID, "alert", "Nova mensagem").contentIntent).getSavedIntent();
        Activity message = AppDriver.start(tap).follow();
        assertEquals(CustomMessageActivity.class, message.getClass());
        AppIdle.until(() -> AppDriver.texts(message).contains(TeleSalesAndInbox.MESSAGE_TITLE));
    }

    @Test
    public void aPushOfAnUnknownTypeClosesPushActivityWithoutOpeningAnything() {
        // This push has no `value` at all.
        Intent tap = shadowOf(receive("type", "rocket", "alert", "?").contentIntent).getSavedIntent();
        // `current` is used instead of `follow` because nothing is expected to start; the routing
        // screen must close itself and leave no started activity behind.
        Activity push = AppDriver.start(tap).current();
        assertTrue(push.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
