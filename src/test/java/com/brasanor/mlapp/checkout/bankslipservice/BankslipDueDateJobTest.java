/*
 * Starts the due-date notifier service directly with a barcode and a receipt id, then reads what
 * it posted to the notification manager. With a receipt id, the notification names the order. Its
 * content intent, started as an activity, copies the barcode to the clipboard, shows a toast,
 * finishes and removes the notification. With an empty receipt id, nothing is posted at all.
 */
package com.brasanor.mlapp.checkout.bankslipservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank slip due date (checkout.bankslipservice): when the alarm starts the service, it posts "the slip of order N
 * is due today"; tapping the notification copies the slip's code to the clipboard.
 */
@RunWith(BackendTestRunner.class)
public class BankslipDueDateJobTest {

    private static final String CODE = "34191.79001 01043.510047 91020.150008 1 84560000026035";
    /**
     * Both fields are taken at construction, so each test sees the application context and manager
     * of its own Robolectric run.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void theDueDateNotificationCopiesTheCode() {
        startService(new Intent(context, BankslipDueDateNotifierService.class)
                .putExtra("extra.barcode.number", CODE)
                .putExtra("extra.receipt.id", "5001"));

        // Looked up by the id the service posts under; the same id is checked for removal at the
        // end.
        Notification shown = shadowOf(notifications).getNotification(43981);
        assertEquals("O boleto para pagamento do pedido 5001 vence hoje",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The saved intent behind the notification's PendingIntent is started as a real activity.
        Activity copy = AppDriver.start(shadowOf(shown.contentIntent).getSavedIntent()).current();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Código de barras copiado", ShadowToast.getTextOfLatestToast());
        assertTrue(copy.isFinishing());
        // Copying the code also cancels the notification.
        assertNull(shadowOf(notifications).getNotification(43981));
    }

    @Test
    public void withoutTheOrderNothingIsPosted() {
        // An empty receipt id is treated as having no order.
        startService(new Intent(context, BankslipDueDateNotifierService.class)
                .putExtra("extra.barcode.number", CODE)
                .putExtra("extra.receipt.id", ""));

        // Zero means no notification at all was posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    private static void startService(Intent intent) {
        // Runs onCreate and one onStartCommand synchronously (flags 0, startId 1), so the posting
        // is done when this returns.
        Robolectric.buildService(BankslipDueDateNotifierService.class, intent).create().startCommand(0, 1);
    }
}
