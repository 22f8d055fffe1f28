/*
 * Registers, rejects and removes the e-mail Pix key through the key manager. The manager's list
 * holds four cards in the server's order, and EMAIL_CARD picks the e-mail one. openKeyManager
 * waits for the four cards, and tapRegisterEmail opens the register screen for the account's
 * address. typeCode fills the PIN boxes one digit each with the code the backend issued, or with
 * one changed digit by digit. Outcomes are checked both on screen and in the wallet's keys.
 */
package com.brasanor.magalupay.pixkeys.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brasanor.magalupay.register.view.PixRegisterActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.Legibility;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mz.resources.R;

/** Job: register a Pix key — the key manager, the e-mail key's code, the key registered. */
@RunWith(BackendTestRunner.class)
public class PixKeyJobTest {

    private static final int EMAIL_CARD = 2; // cpf, phone, email, evp: the server's order

    @Test
    public void registersTheEmailKeyWithTheCodeSentToIt() {
        AppDriver app = openKeyManager();
        PixRegisterActivity register = tapRegisterEmail(app);

        // The backend issued this code for the e-mail key, so typing it should succeed.
        typeCode(register, TestBackend.state().wallet.code("email"));

        View infoState = register.findViewById(R.id.info_state);
        AppIdle.until(() -> infoState.getVisibility() == View.VISIBLE);
        assertEquals("Chave cadastrada", ((TextView) infoState.findViewById(R.id.txt_title_status)).getText().toString());
        infoState.findViewById(R.id.btn_primary).performClick();

        // Closing the register screen goes back to the same manager, which must refresh its cards.
        PixKeyActivity keys = app.back();
        LinearLayout items = keys.findViewById(R.id.items);
        // The card updates after the manager reloads its keys, so the test polls for it.
        AppIdle.until(() -> "ana@example.com".equals(cardValue(items, EMAIL_CARD)));
        assertEquals("ana@example.com", TestBackend.state().wallet.keys.get("email"));
    }

    @Test
    public void aWrongCodeSaysSoAndKeepsTheKeyUnregistered() {
        AppDriver app = openKeyManager();
        PixRegisterActivity register = tapRegisterEmail(app);
        String code = TestBackend.state().wallet.code("email");
        StringBuilder wrong = new StringBuilder();
        // Shifts each digit by one with wrap-around, so every position differs: "4093" becomes
        // "5104".
        for (char c : code.toCharArray()) wrong.append((char) ('0' + (c - '0' + 1) % 10));

        typeCode(register, wrong.toString());

        View message = register.findViewById(R.id.group_error_message);
        AppIdle.until(() -> message.getVisibility() == View.VISIBLE);
        // The extra settle checks the error is still visible after pending work runs, not just
        // briefly.
        AppIdle.settle();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Código inválido. Confira e digite de novo.", ((TextView) register.findViewById(R.id.txt_invalid_pin)).getText().toString());
        // Title and error text must keep a contrast ratio of at least 3 against their background.
        assertTrue(Legibility.contrast(register.findViewById(R.id.txt_title)) >= 3 && Legibility.contrast(register.findViewById(R.id.txt_invalid_pin)) >= 3);
        assertEquals(null, TestBackend.state().wallet.keys.get("email"));
    }

    @Test
    public void aKeyRemovedWhileEditingIsDeletedAtTheServer() {
        // The key exists before the manager opens, so its card shows the address.
        TestBackend.state().wallet.keys.put("email", "ana@example.com");
        PixKeyActivity keys = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PixKeyActivity.class)).current();
        LinearLayout items = keys.findViewById(R.id.items);
        AppIdle.until(() -> "ana@example.com".equals(cardValue(items, EMAIL_CARD)));
        // In edit mode the card's action removes the key instead of registering it.
        keys.findViewById(R.id.btn_edit).performClick();
        items.getChildAt(EMAIL_CARD).findViewById(R.id.card_key_action).performClick();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(keys.getString(R.string.remove_pix_dialog_description), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppIdle.until(() -> "Não cadastrada".equals(cardValue(items, EMAIL_CARD)));
        assertNull(TestBackend.state().wallet.keys.get("email"));
        // The latest dialog is now the loading one shown during the delete, and it is closed once
        // the answer arrives.
        assertNotSame(confirm, ShadowDialog.getLatestDialog()); // the loading dialog, closed with the answer
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens the manager, waits for the four cards and checks the e-mail key starts unregistered.
     */
    private static AppDriver openKeyManager() {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver app = AppDriver.start(new Intent(context, PixKeyActivity.class));
        PixKeyActivity keys = app.current();
        LinearLayout items = keys.findViewById(R.id.items);
        AppIdle.until(() -> items.getChildCount() == 4);
        assertEquals("Não cadastrada", cardValue(items, EMAIL_CARD));
        return app;
    }

    /**
     * Taps register on the e-mail card and waits until the register screen's title names the
     * account's address.
     */
    private static PixRegisterActivity tapRegisterEmail(AppDriver app) {
        PixKeyActivity keys = app.current();
        LinearLayout items = keys.findViewById(R.id.items);
        items.getChildAt(EMAIL_CARD).findViewById(R.id.card_key_action).performClick();
        PixRegisterActivity register = app.next();
        TextView title = register.findViewById(R.id.txt_title);
        AppIdle.until(() -> title.isShown() && title.getText().toString().contains("ana@example.com"));
        return register;
    }

    /**
     * Fills one PIN box per character; the assertion makes sure there are enough boxes before
     * indexing.
     */
    private static void typeCode(PixRegisterActivity register, String code) {
        ViewGroup pins = register.findViewById(R.id.input_pin);
        assertTrue(pins.getChildCount() >= code.length());
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pins.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
        AppIdle.settle();
    }

    /**
     * Reads the value text of the card at the given index.
     */
    private static String cardValue(LinearLayout items, int index) {
        return ((TextView) items.getChildAt(index).findViewById(R.id.card_key_value)).getText().toString();
    }
}
