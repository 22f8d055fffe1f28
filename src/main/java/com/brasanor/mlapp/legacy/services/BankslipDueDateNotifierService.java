/*
 * Shows a due-today notification for a bankslip when the service is started with the bankslip's
 * barcode number and receipt id. registerIntent packs both values into a PendingIntent that starts
 * the service. onStartCommand checks that both extras are present and non-empty and keeps them in
 * fields. showNotification then builds the notification from those fields, with an action that
 * opens CopyBarcodeActivity for the barcode number.
 */
package com.brasanor.mlapp.legacy.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Bankslip;
import com.brasanor.mlapp.legacy.ui.activities.CopyBarcodeActivity;
import com.brasanor.mlapp.utils.Preconditions;

public class BankslipDueDateNotifierService extends Service {
    /**
     * Every notification is posted under this one id, so a new bankslip notification replaces the
     * one still shown instead of adding a second.
     */
    public static final int BANKSLIP_NOTIFICATION = 43981;
    private static final String EXTRA_BARCODE_NUMBER = "extra.barcode.number";
    private static final String EXTRA_RECEIPT_ID = "extra.receipt.id";

    /**
     * Filled by onStartCommand just before showNotification reads them; each start overwrites
     * both.
     */
    private String barcodeNumber;
    private String receiptId;

    private NotificationManager notificationManager;

    /**
     * Builds the PendingIntent that starts this service with the bankslip's barcode and receipt
     * id. Request code 0 means every call yields an equal PendingIntent, and FLAG_UPDATE_CURRENT
     * replaces its extras with those of the given bankslip.
     */
    public static PendingIntent registerIntent(Context origin, Bankslip bankslip) {
        Intent intent = new Intent(origin, BankslipDueDateNotifierService.class);
        intent.putExtra(EXTRA_BARCODE_NUMBER, bankslip.getBarcodeNumber());
        intent.putExtra(EXTRA_RECEIPT_ID, bankslip.getReceiptId());

        return PendingIntent.getService(origin, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returning null makes the service start-only, so clients cannot bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Presence is checked first and emptiness second. An intent that lacks either key, or carries
     * null or an empty string for either, posts nothing. The return value comes from the
     * superclass whatever the outcome.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && hasProperExtras(intent)) {
            barcodeNumber = intent.getStringExtra(EXTRA_BARCODE_NUMBER);
            receiptId = intent.getStringExtra(EXTRA_RECEIPT_ID);

            if (validExtras()) {
                showNotification();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private boolean validExtras() {
        return !Preconditions.isNullOrEmpty(barcodeNumber) &&
                !Preconditions.isNullOrEmpty(receiptId);
    }

    private boolean hasProperExtras(Intent intent) {
        return intent.hasExtra(EXTRA_BARCODE_NUMBER) && intent.hasExtra(EXTRA_RECEIPT_ID);
    }

    /**
     * The platform runs onCreate before the first onStartCommand, so the manager is set before
     * showNotification uses it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private void showNotification() {
        Intent intent = CopyBarcodeActivity.launchIntent(this, barcodeNumber);
        // A fresh request code (the low 32 bits of the current time) keeps this PendingIntent from
        // matching an earlier one. Intents that differ only in extras count as equal, so with flag
        // 0 an earlier one would be handed back with the old barcode.
        int requestID = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, 0);
        String message = "O boleto para pagamento do pedido " + receiptId + " vence hoje";
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        String actionText = getResources().getString(R.string.copy_code_action);

        // Auto-cancel removes the notification once it is tapped; the action has icon 0 and takes
        // its label from resources.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ico_small)
                .setLargeIcon(largeIcon)
                .setColor(getResources().getColor(R.color.lochmara))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true)
                .addAction(new NotificationCompat.Action(0, actionText, pendingIntent));

        notificationManager.notify(BANKSLIP_NOTIFICATION, notificationBuilder.build());
    }
}
