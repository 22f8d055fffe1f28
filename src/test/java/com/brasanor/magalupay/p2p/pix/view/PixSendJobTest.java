/*
 * Sends a Pix from the review screen, which is started with a key, recipient and value in cents by
 * review. Next is pressed and the outcome is checked against the TestBackend wallet. An affordable
 * value moves to TransferSuccessActivity, takes the value from the balance and records one
 * transfer. A value above the balance shows a toast and leaves the review screen and balance as
 * they were. AppDriver's current and next hand back the activity on top and the one it starts.
 */
package com.brasanor.magalupay.p2p.pix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mz.resources.R;

/** Job: send a Pix to a key — the review, the transfer at the server, the outcome on the success screen. */
@RunWith(BackendTestRunner.class)
public class PixSendJobTest {

    @Test
    public void theReviewedPixIsSentAndItsOutcomeShown() {
        AppDriver app = AppDriver.start(review(2500));
        PixSendMoneyRevisionActivity review = app.current();
        // Next may not be shown while the screen loads, so the click waits for it.
        AppIdle.until(() -> review.findViewById(R.id.next).isShown());

        review.findViewById(R.id.next).performClick();

        TransferSuccessActivity success = app.next();
        AppIdle.until(() -> success.findViewById(R.id.feedback).isShown());
        assertTrue(AppDriver.texts(success).contains("Pix enviado"));
        // 150_000 - 2_500 leaves 147_500 cents.
        assertEquals(150_000 - 2500, TestBackend.state().wallet.balanceCents);
        // Exactly one transfer shows the Pix was sent once.
        assertEquals(1, TestBackend.state().wallet.transfers.size());
    }

    @Test
    public void moreThanTheBalanceIsRefusedAndTheReviewStays() {
        // 999_999 cents is well above the 150_000 balance.
        AppDriver app = AppDriver.start(review(999_999));
        PixSendMoneyRevisionActivity review = app.current();
        AppIdle.until(() -> review.findViewById(R.id.next).isShown());

        review.findViewById(R.id.next).performClick();

        // The refusal is a generic toast, not a message from the server.
        AppIdle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Não foi possível transferir agora. Tente de novo.", ShadowToast.getTextOfLatestToast());
        // The review screen stays for another try.
        assertTrue(review.findViewById(R.id.next).isShown());
        assertEquals(150_000, TestBackend.state().wallet.balanceCents);
    }

    /**
     * Builds the review intent; the value goes as a long extra in cents and the key type "email"
     * matches the key.
     */
    private static Intent review(long cents) {
        Context context = RuntimeEnvironment.getApplication();
        return new Intent(context, PixSendMoneyRevisionActivity.class)
                .putExtra("pix_key", "joao@example.com")
                .putExtra("pix_key_type", "email")
                .putExtra("pix_recipient_name", "João Lima")
                .putExtra("pix_recipient_bank", "Banco Exemplo")
                .putExtra("pix_value_cents", cents);
    }
}
