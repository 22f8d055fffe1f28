/*
 * Posts a bank slip reminder notification whose tap and action both open the barcode copy screen.
 * The static factories build PendingIntents that start this service, one of them carrying the
 * barcode number and receipt id as extras. onCreate gets the NotificationManager and injects the
 * notification factory; onStartCommand reads the extras into fields and shows the notification
 * only when both are non-empty.
 */
package com.brasanor.mlapp.checkout.bankslipservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.brasanor.checkout.model.Bankslip;

import mz.resources.R;
import mz.injection.Injector;
import mz.notification.BankslipNotificationFactory;

public class BankslipDueDateNotifierService extends Service {

    /**
     * Both are set in onCreate, one by getSystemService and one by injection, before any start
     * command arrives.
     */
    BankslipNotificationFactory notificationFactory;
    NotificationManager notificationManager;

    /**
     * Overwritten by each start intent that carries both extras; an intent without them leaves the
     * previous values in place but posts nothing.
     */
    private String barcodeNumber;
    private String receiptId;

    public static PendingIntent createServicePendingIntent(Context context) {
        Intent startIntent = new Intent(context, BankslipDueDateNotifierService.class);

        // Both factories use request code 0 for this service, so they resolve to the same
        // PendingIntent, and FLAG_UPDATE_CURRENT swaps in the latest extras. This one carries
        // none, so the service posts nothing when it is started through it.
        return PendingIntent.getService(
                context,
                0,
                startIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    public static PendingIntent createBankslipPendingIntent(Context context, Bankslip bankslip) {
        Intent intent = new Intent(context, BankslipDueDateNotifierService.class);
        intent.putExtra("extra.barcode.number", bankslip.getBarcodeNumber());
        intent.putExtra("extra.receipt.id", bankslip.getReceiptId());

        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    private void showDueDateNotification() {
        Context context = this;

        Intent intent = CopyBarcodeActivity.Companion.createIntent(context, barcodeNumber);

        // The request code changes with the clock, so the system creates a new PendingIntent each
        // time instead of reusing an earlier one with an older barcode.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_IMMUTABLE);
        // receiptId fills the format argument of bankslip_notification_text.
        String notificationBody = getString(R.string.bankslip_notification_text, receiptId);
        String copyCodeAction = getResources().getString(R.string.copy_code_action);

        // The content tap and the action button share one PendingIntent; icon 0 gives the action
        // no icon.
        NotificationCompat.Builder builder = notificationFactory
                .createBuilder(notificationBody, pendingIntent)
                .addAction(new NotificationCompat.Action(0, copyCodeAction, pendingIntent));

        // The id is fixed, so each new reminder replaces the one already shown.
        notificationManager.notify(43981, builder.build());
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null means it cannot be bound.
        return null;
    }

    private boolean hasBankslipData() {
        // Both values must be non-null and non-empty; an empty barcode or receipt id suppresses
        // the notification.
        return barcodeNumber != null && !barcodeNumber.isEmpty() && receiptId != null && !receiptId.isEmpty();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Injector.injectService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent can be null when the system restarts the service without delivering a new one, so
        // that case is skipped.
        if(intent != null && hasRequiredExtras(intent)) {
            barcodeNumber = intent.getStringExtra("extra.barcode.number");
            receiptId = intent.getStringExtra("extra.receipt.id");
            if (hasBankslipData()) {
                showDueDateNotification();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean hasRequiredExtras(Intent intent) {
        return intent.hasExtra("extra.barcode.number") &&
                intent.hasExtra("extra.receipt.id");
    }
}
