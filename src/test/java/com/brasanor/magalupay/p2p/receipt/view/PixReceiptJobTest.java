/*
 * Opens Pix screens through AppDriver with intent extras and checks them against the test
 * backend's wallet state. One test sends a Pix from the review screen through the success screen
 * to the receipt and reads its texts. Two tests start the receipt directly, one to save its
 * picture and one to share it. The last test picks a refund reason, types a value and checks the
 * balance and the statement. Before acting, each test waits with AppIdle for the screen's key
 * view, and app.next hands over the next activity the flow starts.
 */
package com.brasanor.magalupay.p2p.receipt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.magalupay.home.view.WalletHomeJobTest;
import com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity;
import com.brasanor.magalupay.p2p.pix.view.PixSendMoneyRevisionActivity;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import mz.resources.R;

/** Job: send a Pix to a key and see the receipt — from the sent Pix's outcome to its receipt from the server; give back a received Pix. */
@RunWith(BackendTestRunner.class)
public class PixReceiptJobTest {

    @Test
    public void theSentPixOutcomeOpensItsReceipt() {
        Context context = RuntimeEnvironment.getApplication();
        // The value travels in cents, so 2500 is shown on the receipt as "R$ 25,00".
        AppDriver app = AppDriver.start(new Intent(context, PixSendMoneyRevisionActivity.class)
                .putExtra("pix_key", "joao@example.com")
                .putExtra("pix_key_type", "email")
                .putExtra("pix_recipient_name", "João Lima")
                .putExtra("pix_recipient_bank", "Banco Exemplo")
                .putExtra("pix_value_cents", 2500L));
        PixSendMoneyRevisionActivity review = app.current();
        AppIdle.until(() -> review.findViewById(R.id.next).isShown());
        review.findViewById(R.id.next).performClick();
        TransferSuccessActivity success = app.next();
        AppIdle.until(() -> success.findViewById(R.id.btn_finish).isShown());

        success.findViewById(R.id.btn_finish).performClick();

        PixReceiptActivity receipt = app.next();
        AppIdle.until(() -> receipt.findViewById(R.id.receipt_list).isShown());
        // AppDriver.texts gathers the texts on the receipt screen, and each assert prints the
        // whole list as its message when it fails.
        List<String> texts = AppDriver.texts(receipt);
        assertTrue(texts.toString(), texts.contains("Comprovante de Pix"));
        assertTrue(texts.toString(), texts.contains("João Lima"));
        assertTrue(texts.toString(), texts.contains("joao@example.com"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replace('\u00a0', ' ').equals("R$ 25,00")));
        assertTrue(texts.toString(), texts.contains("ID da transação"));
        // Every transfer id held in the backend state must appear among the receipt's texts.
        assertTrue(texts.toString(), texts.containsAll(TestBackend.state().wallet.transfers.keySet()));
    }

    @Test
    public void savingTheReceiptWritesItsPictureAndSaysSo() {
        // The transfer is put straight into the backend state under id PIX1, so the receipt can
        // load it without a send first.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("key", "joao@example.com");
        transfer.addProperty("name", "João Lima");
        transfer.addProperty("value_cents", 2500);
        TestBackend.state().wallet.transfers.put("PIX1", transfer);
        Context context = RuntimeEnvironment.getApplication();
        // The write permission is granted through the Robolectric shadow, so the app already holds
        // it when it saves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PixReceiptActivity receipt = AppDriver.start(new Intent(context, PixReceiptActivity.class).putExtra("transaction_id", "PIX1")).current();
        AppIdle.until(() -> receipt.findViewById(R.id.receipt_list).isShown());

        Screens.click(receipt, "Salvar");

        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(saved.isShowing());
        assertEquals("O comprovante está na pasta de imagens.", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        // The picture is named after the transaction id and lands in the app's external pictures
        // directory, and a non-zero length shows it was written.
        assertTrue(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "comprovante-PIX1.png").length() > 0);
        // The positive button closes the dialog, and settling lets the dismissal run before
        // isShowing is checked.
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppIdle.settle();
        assertFalse(saved.isShowing());
    }

    /** As on Android 7 and later, handing another app a file:// address throws (StrictMode). */
    @Test
    public void sharingTheReceiptHandsOnAPictureOtherAppsMayRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PixReceiptActivity receipt = AppDriver.start(new Intent(context, PixReceiptActivity.class).putExtra("transaction_id", "PIXR1")).current();
        AppIdle.until(() -> receipt.findViewById(R.id.receipt_list).isShown());

        // Death on file URI exposure is on only around the share click. It is turned off in
        // finally so that a failure here does not leave it on for later tests.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            Screens.click(receipt, "Compartilhar");
            AppIdle.settle();
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }

        // The started activity wraps the send intent under EXTRA_INTENT, as a chooser does, and
        // the picture travels as that intent's EXTRA_STREAM.
        Intent send = shadowOf(receipt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // A content URI plus the read-grant flag lets the receiving app open the picture. Reading
        // one byte through the resolver shows the URI leads to actual data.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(context.getContentResolver().openInputStream(picture).read() >= 0);
    }

    /** Nothing in the app opens the refund; the screen starts by its launch intent, with the received Pix. */
    @Test
    public void aReceivedPixIsGivenBackForTheChosenReason() {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver app = AppDriver.start(new Intent().setClassName(context, "com.brasanor.magalupay.p2p.refund.view.RefundReasonsActivity")
                .putExtra("transaction_id", "PIXR1"));
        RecyclerView reasons = app.current().findViewById(R.id.reasons_list);
        // Three reasons are listed, and clicking the first one leads to the value screen.
        AppIdle.until(() -> reasons.getChildCount() == 3);
        reasons.getChildAt(0).performClick();

        Activity value = app.next();
        AppIdle.until(() -> value.findViewById(R.id.next).isShown());
        ((EditText) value.findViewById(R.id.value).findViewById(R.id.edit_value)).setText("3000");
        // Next stays disabled until the typed value is accepted, so the test waits for it before
        // clicking.
        AppIdle.until(() -> value.findViewById(R.id.next).isEnabled());
        value.findViewById(R.id.next).performClick();

        TransferSuccessActivity success = app.next();
        AppIdle.until(() -> success.findViewById(R.id.feedback).isShown());
        assertEquals(150_000 - 3000, TestBackend.state().wallet.balanceCents);
        // The wallet statement must list the refund as "Pix devolvido".
        assertTrue(WalletHomeJobTest.statement().contains("Pix devolvido"));
    }
}
