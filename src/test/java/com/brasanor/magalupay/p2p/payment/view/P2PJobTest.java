/*
 * Sends money to a phone number through P2PActivity, whose steps are fragments replacing each
 * other in R.id.container: value, confirmation with the recipient's name, then the receipt. step
 * polls the container until the fragment with the given simple class name is shown and returns its
 * view, so each test moves on by class name. The tests check three cases against the TestBackend
 * wallet. A sent value leaves the balance. A value above it comes back to the value step with the
 * server's message. Leaving with a value typed asks first.
 */
package com.brasanor.magalupay.p2p.payment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brasanor.magalupay.home.view.WalletHomeJobTest;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mz.resources.R;

/** Job: send money to a person by their phone number: the value, its confirmation with the person's account, the receipt. */
@RunWith(BackendTestRunner.class)
public class P2PJobTest {

    @Test
    public void moneySentToAPhoneNumberLeavesTheBalanceAndShowsTheReceipt() {
        FragmentActivity activity = open();
        View value = step(activity, "P2PSendMoneyFragment");
        ((EditText) value.findViewById(R.id.p2p_value)).setText("25,50");
        value.findViewById(R.id.p2p_continue).performClick();

        View confirmation = step(activity, "P2PConfirmationFragment");
        assertEquals("Bruno Lima", ((TextView) confirmation.findViewById(R.id.p2p_name)).getText().toString());
        // The currency format puts a non-breaking space after "R$", so it is replaced by a plain
        // space before comparing.
        assertEquals("R$ 25,50", ((TextView) confirmation.findViewById(R.id.p2p_price)).getText().toString().replace('\u00a0', ' '));
        confirmation.findViewById(R.id.p2p_confirm).performClick();

        View receipt = step(activity, "P2PSuccessFragment");
        assertEquals("Transferência enviada!", ((TextView) receipt.findViewById(R.id.p2p_title)).getText().toString());
        // Starting balance 150_000 cents (R$ 1.500,00) minus 2_550 leaves 147_450.
        assertEquals(150_000 - 2_550, TestBackend.state().wallet.balanceCents);
        receipt.findViewById(R.id.p2p_done).performClick();
        // Done closes the whole activity; the statement is read only after that.
        AppIdle.until(activity::isFinishing);
        assertTrue(WalletHomeJobTest.statement().contains("Transferência enviada"));
    }

    @Test
    public void aValueAboveTheBalanceIsRefusedOnTheValueStepWithTheServersMessage() {
        FragmentActivity activity = open();
        View value = step(activity, "P2PSendMoneyFragment");
        ((EditText) value.findViewById(R.id.p2p_value)).setText("2.000,00");
        value.findViewById(R.id.p2p_continue).performClick();
        step(activity, "P2PConfirmationFragment").findViewById(R.id.p2p_confirm).performClick();

        // After the server's refusal the container returns to the value step; the view or the
        // error view can be null during the swap, hence the null checks.
        AppIdle.until(() -> {
            View again = current(activity).getView();
            return again != null && again.findViewById(R.id.p2p_value_error) != null && again.findViewById(R.id.p2p_value_error).isShown();
        });
        View again = current(activity).getView();
        assertEquals("Saldo insuficiente para esta transferência.", ((TextView) again.findViewById(R.id.p2p_value_error)).getText().toString());
        // The typed value survives the round trip, shown back as currency.
        assertEquals("R$ 2.000,00", ((EditText) again.findViewById(R.id.p2p_value)).getText().toString().replace('\u00a0', ' '));
        // The unchanged balance shows the refusal moved no money.
        assertEquals(150_000, TestBackend.state().wallet.balanceCents);
    }

    @Test
    public void leavingWithAValueTypedAsksFirstAndThenCloses() {
        FragmentActivity activity = open();
        View value = step(activity, "P2PSendMoneyFragment");
        ((EditText) value.findViewById(R.id.p2p_value)).setText("25,50");

        // With a value typed, back shows a confirmation dialog instead of closing at once.
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Desistir da transferência?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Only the positive answer finishes the activity.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppIdle.until(activity::isFinishing);
    }

    private static FragmentActivity open() {
        // Starts P2PActivity by class name with the recipient's phone in the "phone" extra.
        Activity activity = AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasanor.magalupay.p2p.payment.view.P2PActivity").putExtra("phone", "11988887777")).current();
        // The cast is needed for getSupportFragmentManager, which current uses.
        return (FragmentActivity) activity;
    }

    private static Fragment current(FragmentActivity activity) {
        // Returns null until the first step has been added to the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Waits until the named fragment is current and its view is shown, then returns that view; the
     * view is read again after the wait because the fragment may have been replaced meanwhile.
     */
    private static View step(FragmentActivity activity, String name) {
        AppIdle.until(() -> {
            Fragment step = current(activity);
            return step != null && step.getClass().getSimpleName().equals(name) && step.getView() != null && step.getView().isShown();
        });
        return current(activity).getView();
    }
}
