/*
 * Pays a Pix QR code typed by hand. QrCodeManualActivity reads the code into the value editor,
 * then come the message screen, TransferConfirmationActivity and TransferSuccessActivity. The app
 * field holds the AppDriver each test starts, so typeQrCode can take the next screen from it.
 * Payments are checked against the TestBackend wallet: the balance, the stored message and a
 * refusal above the balance. Further tests cover the value field's separator handling, unreadable
 * codes shown again each time, and back on the confirmation screen.
 */
package com.brasanor.magalupay.qrcode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brasanor.magalupay.p2p.confirmation.view.PixTransferDescriptionActivity;
import com.brasanor.magalupay.p2p.confirmation.view.TransferConfirmationActivity;
import com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mz.resources.R;

/**
 * Job: pay a Pix QR code — its text typed, its value chosen, a message added, the payment
 * confirmed and made at the server.
 */
@RunWith(BackendTestRunner.class)
public class QrCodePaymentJobTest {

    /** A static Pix QR code of joao@example.com with no amount (the payer chooses it). */
    private static final String QR_CODE = "00020126380014br.gov.bcb.pix0116joao@example.com5204000053039865802BR"
            + "5909JOAO LIMA6014RIO DE JANEIRO62070503***6304AF0B";

    @Test
    public void aTypedQrCodeIsPaidWithTheChosenValue() {
        // app has to be set before typeQrCode, which takes the next activity from it.
        app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), QrCodeManualActivity.class));
        QrCodeSendValueEditorActivity value = typeQrCode(app.current());
        // "2500" is read as cents, R$ 25,00.
        chooseValue(value, "2500");

        value.findViewById(R.id.next).performClick();
        PixTransferDescriptionActivity message = app.next();
        ((EditText) message.findViewById(R.id.txt_input_edit_text)).setText("Almoço");
        // Send is enabled only once a message is typed.
        AppIdle.until(() -> message.findViewById(R.id.common_transfer_description_send).isEnabled());
        message.findViewById(R.id.common_transfer_description_send).performClick();

        TransferConfirmationActivity confirmation = app.next();
        AppIdle.until(() -> confirmation.findViewById(R.id.main_action).isShown());
        // The confirmation shows both the recipient from the code and the message.
        assertTrue(AppDriver.texts(confirmation).containsAll(java.util.Arrays.asList("João Lima", "Almoço")));
        confirmation.findViewById(R.id.main_action).performClick();

        TransferSuccessActivity success = app.next();
        AppIdle.until(() -> success.findViewById(R.id.feedback).isShown());
        assertTrue(AppDriver.texts(success).contains("Pix enviado"));
        assertEquals(150_000 - 2500, TestBackend.state().wallet.balanceCents);
        // The message is stored with the transfer; it is the only one, so the first value is it.
        assertEquals("Almoço", TestBackend.state().wallet.transfers.values().iterator().next().get("message").getAsString());
    }

    @Test
    public void aValueOverTheBalanceIsRefusedWithItsMessage() {
        app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), QrCodeManualActivity.class));
        QrCodeSendValueEditorActivity value = typeQrCode(app.current());
        // "200000" is 200_000 cents, above the 150_000 balance.
        chooseValue(value, "200000");

        value.findViewById(R.id.next).performClick();

        // The refusal shows on the value screen itself, which stays open.
        AppIdle.until(() -> value.findViewById(R.id.error_content).isShown());
        assertTrue(AppDriver.texts(value).contains("Saldo insuficiente"));
        assertEquals(150_000, TestBackend.state().wallet.balanceCents);
    }

    @Test
    public void aSeparatorTypedFirstIsIgnoredAndTheDigitsAfterItAreTheValue() {
        app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), QrCodeManualActivity.class));
        QrCodeSendValueEditorActivity value = typeQrCode(app.current());
        AppIdle.until(() -> value.findViewById(R.id.next).isShown());
        EditText field = value.findViewById(R.id.value).findViewById(R.id.edit_value);

        // A leading "," is dropped, so the appended "2500" is read as cents and shows "25,00".
        field.setText(",");
        field.append("2500");

        AppIdle.until(() -> value.findViewById(R.id.next).isEnabled());
        assertEquals("25,00", field.getText().toString());
    }

    @Test
    public void aCodeThatDoesNotReadIsToldEachTimeItIsSent() {
        app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), QrCodeManualActivity.class));
        QrCodeManualActivity manual = app.current();
        // Two unreadable codes: text that is no Pix code, and the valid code with "AF0B" replaced
        // by "0000".
        for (String code : new String[] {"not a Pix code", QR_CODE.replace("AF0B", "0000")}) {
            ((EditText) manual.findViewById(R.id.manual_input)).setText(code);
            AppIdle.until(() -> manual.findViewById(R.id.manual_send).isEnabled());
            manual.findViewById(R.id.manual_send).performClick();

            // Each send must raise the dialog again after the last one was dismissed.
            AppIdle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog invalid = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(manual.getString(R.string.qr_invalid_message), message(invalid));
            invalid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppIdle.settle();
            assertFalse(invalid.isShowing());
        }
    }

    @Test
    public void leavingTheConfirmationAsksFirstAndStayingStillPays() {
        // The confirmation is started directly with the same extras a QR payment would bring.
        app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TransferConfirmationActivity.class)
                .putExtra("pix_key", "joao@example.com").putExtra("pix_recipient_name", "João Lima")
                .putExtra("pix_recipient_bank", "Banco Exemplo").putExtra("pix_value_cents", 2500L));
        TransferConfirmationActivity confirmation = app.current();
        AppIdle.until(() -> confirmation.findViewById(R.id.main_action).isShown());

        confirmation.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(confirmation.getString(R.string.exit_description), message(exit));
        // The negative button means staying; the activity must not finish.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppIdle.settle();
        assertFalse(confirmation.isFinishing());

        confirmation.findViewById(R.id.main_action).performClick();
        TransferSuccessActivity success = app.next();
        AppIdle.until(() -> success.findViewById(R.id.feedback).isShown());
        // After choosing to stay, the payment still goes through: 147_500 cents left.
        assertEquals(150_000 - 2500, TestBackend.state().wallet.balanceCents);
    }

    /**
     * Reads the message text of an alert dialog.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * JUnit creates a new instance for each test, so each test sets its own driver.
     */
    private AppDriver app;

    /**
     * Types the sample code, waits for send to be enabled, sends it and returns the value editor
     * it opens.
     */
    private QrCodeSendValueEditorActivity typeQrCode(QrCodeManualActivity manual) {
        ((EditText) manual.findViewById(R.id.manual_input)).setText(QR_CODE);
        AppIdle.until(() -> manual.findViewById(R.id.manual_send).isEnabled());
        manual.findViewById(R.id.manual_send).performClick();
        return app.next();
    }

    /**
     * Waits for the value screen, types the digits as cents and waits for next to be enabled.
     */
    private static void chooseValue(QrCodeSendValueEditorActivity screen, String digits) {
        AppIdle.until(() -> screen.findViewById(R.id.next).isShown());
        ((EditText) screen.findViewById(R.id.value).findViewById(R.id.edit_value)).setText(digits);
        AppIdle.until(() -> screen.findViewById(R.id.next).isEnabled());
    }
}
