/*
 * Covers the screens that collect a Pix key before asking for the value. The e-mail key screen
 * enables send only for a complete address. After the directory lookup it either starts
 * PixSendMoneyActivity with the key and owner or shows a key-not-found state. The CPF/CNPJ screen
 * masks the digits and checks them. The chooser lists four ways to send, each opening a declared
 * activity. Started activities are read from the shadow application's queue without running them,
 * so each next screen is judged by its intent.
 */
package com.brasanor.magalupay.p2p.pix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: send a Pix to a key — the key is looked up in the Pix directory before the value is asked for. */
@RunWith(BackendTestRunner.class)
public class PixTransferJobTest {

    @Test
    public void aKeyOfSomeoneGoesOnToTheValueScreenWithItsOwner() {
        PixTransferEmailActivity screen = open();
        View send = screen.findViewById(R.id.email_send);
        // "joao@" has no domain, so send must stay disabled.
        type(screen, "joao@");
        assertFalse(send.isEnabled());
        type(screen, "joao@example.com");
        assertTrue(send.isEnabled());

        send.performClick();

        // peek waits without taking the intent off the queue; getNextStartedActivity then removes
        // it.
        AppIdle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.brasanor.magalupay.p2p.pix.view.PixSendMoneyActivity", next.getComponent().getClassName());
        assertEquals("joao@example.com", next.getStringExtra("pix_key"));
        // The owner's name comes from the directory lookup that the test backend answers.
        assertEquals("João Lima", next.getStringExtra("pix_recipient_name"));
    }

    @Test
    public void aKeyOfNobodySaysSo() {
        PixTransferEmailActivity screen = open();
        type(screen, "ninguem@example.com");

        screen.findViewById(R.id.email_send).performClick();

        View infoState = screen.findViewById(R.id.email_info_state);
        // The key-not-found state shows inside this screen rather than in a new activity.
        AppIdle.until(() -> infoState.getVisibility() == View.VISIBLE);
        assertEquals("Chave não encontrada", ((TextView) infoState.findViewById(R.id.txt_title_status)).getText().toString());
        // No started activity means the flow did not move on.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aCpfThatFailsItsCheckDigitsIsPointedOutAndAValidOneGoesOn() {
        Context context = RuntimeEnvironment.getApplication();
        PixTransferUserIdActivity screen = AppDriver.start(new Intent(context, PixTransferUserIdActivity.class)).current();
        EditText input = screen.findViewById(R.id.user_id_input);
        View send = screen.findViewById(R.id.user_id_send);
        com.google.android.material.textfield.TextInputLayout layout = screen.findViewById(R.id.user_id_input_layout);

        // Eleven digits are masked as a CPF, "123.456.789-00", even though they fail the check
        // digits.
        input.setText("12345678900");
        AppIdle.settle();
        assertEquals("123.456.789-00", input.getText().toString());
        // String.valueOf turns the CharSequence error into a comparable string.
        assertEquals("CPF ou CNPJ inválido", String.valueOf(layout.getError()));
        assertFalse(send.isEnabled());

        // These digits pass the check, so the error is cleared to null and send is enabled.
        input.setText("52998224725");
        AppIdle.settle();
        assertEquals(null, layout.getError());
        assertTrue(send.isEnabled());
        send.performClick();

        AppIdle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The key is passed on as bare digits, without the mask.
        assertEquals("52998224725", next.getStringExtra("pix_key"));
        assertEquals("Carla Dias", next.getStringExtra("pix_recipient_name"));
    }

    @Test
    public void eachWayToSendOpensAScreen() {
        Context context = RuntimeEnvironment.getApplication();
        PixTransferActivity screen = AppDriver.start(new Intent(context, PixTransferActivity.class)).current();
        RecyclerView ways = screen.findViewById(R.id.pix_transfer_card_group).findViewById(R.id.group);
        // The RecyclerView binds its items after layout, so the loop waits for all four.
        AppIdle.until(() -> ways.getChildCount() == 4);
        for (int i = 0; i < ways.getChildCount(); i++) {
            ways.getChildAt(i).performClick();
            // Each click leaves one intent, taken here so the next pass reads its own.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // resolveActivity returns null for an activity the manifest does not declare; the
            // component name in the message shows which one.
            assertNotNull(next.getComponent().toString(), context.getPackageManager().resolveActivity(next, 0));
        }
    }

    private static PixTransferEmailActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        return AppDriver.start(new Intent(context, PixTransferEmailActivity.class)).current();
    }

    /**
     * Types into the e-mail field and settles so its watchers update the send button.
     */
    private static void type(PixTransferEmailActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.email_input)).setText(text);
        AppIdle.settle();
    }
}
