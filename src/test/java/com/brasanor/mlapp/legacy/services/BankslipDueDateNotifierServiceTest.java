/*
 * Follows the bank-slip reminder from purchase to notification. A receipt parsed from JSON, with a
 * bank_slip payment, opens ConfirmOrderActivity, which must leave exactly one alarm set for the
 * slip's due date. The PendingIntent saved in that alarm then starts
 * BankslipDueDateNotifierService. The notification it posts must carry the order number and an
 * action that opens CopyBarcodeActivity with the barcode. The second test builds the same
 * PendingIntent through registerIntent, for a slip with no barcode, and expects no notification at
 * all.
 */
package com.brasanor.mlapp.legacy.services;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brasanor.mlapp.legacy.bean.Bankslip;
import com.brasanor.mlapp.legacy.bean.OrderReceipt;
import com.brasanor.mlapp.legacy.ui.activities.ConfirmOrderActivity;
import com.brasanor.mlapp.legacy.ui.activities.CopyBarcodeActivity;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bank-slip reminder: a bank-slip purchase schedules it for the due date, and when the alarm
 * goes off the service posts the notification that copies the barcode.
 */
@RunWith(BackendTestRunner.class)
public class BankslipDueDateNotifierServiceTest {

    /**
     * Used both in the receipt JSON and in the check on the copy action's extras, so the two
     * always match.
     */
    private static final String BARCODE = "34191.79001 01043.510047 91020.150008 1 84100000012345";

    @Test
    public void bankslipPurchaseSchedulesTheReminderThatPostsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The bank_slip payment's expiration, doc number and barcode drive the reminder; the order
        // id is what the notification text must contain.
        OrderReceipt receipt = new Gson().fromJson("{\"order_id\":\"8812\",\"customer_name\":\"Ana\","
                + "\"customer_email\":\"ana@example.com\",\"items\":[],\"total_products_amount\":\"1299.00\","
                + "\"total_shipping_amount\":\"0.00\",\"payments\":[{\"payment_method_id\":\"bank_slip\","
                + "\"bank_slip\":{\"expiration\":\"2030-05-14\",\"doc_number\":\"8812\",\"barcode_number\":\"" + BARCODE
                + "\"}}]}", OrderReceipt.class);

        // setup runs the activity through its lifecycle, and the alarm must be set by the end of
        // that run.
        Robolectric.buildActivity(ConfirmOrderActivity.class, ConfirmOrderActivity.launchIntent(app, receipt)).setup();

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        // Exactly one alarm: a second one from the same purchase fails here.
        assertEquals(1, alarms.size());
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarms.get(0).getTriggerAtMs());
        assertEquals(2030, when.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, when.get(Calendar.MONTH));
        assertEquals(14, when.get(Calendar.DAY_OF_MONTH));
        // The trigger is read back in the default time zone: the same year, month and day as the
        // slip's expiration, at hour 10.
        assertEquals(10, when.get(Calendar.HOUR_OF_DAY));

        // The alarm's PendingIntent keeps the intent it wraps, so starting the service with that
        // intent reproduces the alarm going off without waiting for the clock.
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        // create and then startCommand, with flags 0 and start id 1, runs the service's command
        // handling once.
        Robolectric.buildService(BankslipDueDateNotifierService.class, fired).create().startCommand(0, 1);

        // The notification is looked up by the service's BANKSLIP_NOTIFICATION id.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(BankslipDueDateNotifierService.BANKSLIP_NOTIFICATION);
        assertTrue(shadowOf(notification).getContentText().toString().contains("8812"));
        // The first action is the copy action; its saved intent names the target activity and
        // carries the barcode.
        PendingIntent copy = notification.actions[0].actionIntent;
        Intent copyIntent = shadowOf(copy).getSavedIntent();
        assertEquals(CopyBarcodeActivity.class.getName(), copyIntent.getComponent().getClassName());
        // The check reads the text of the extras, so it holds whatever key the barcode travels
        // under.
        assertTrue(copyIntent.getExtras().toString().contains(BARCODE));
    }

    @Test
    public void noNotificationWithoutABarcode() {
        Application app = RuntimeEnvironment.getApplication();
        // The slip has an expiration and a doc number but no barcode_number.
        Bankslip bankslip = new Gson().fromJson("{\"expiration\":\"2030-05-14\",\"doc_number\":\"8812\"}", Bankslip.class);

        // registerIntent returns the PendingIntent an alarm would hold; its saved intent starts
        // the service the way the alarm would.
        Intent fired = shadowOf(BankslipDueDateNotifierService.registerIntent(app, bankslip)).getSavedIntent();
        Robolectric.buildService(BankslipDueDateNotifierService.class, fired).create().startCommand(0, 1);

        // A slip without a barcode posts nothing at all, not even a notification without the copy
        // action.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}
