/*
 * Reuses HelpDeskJobTest to open the product's helpdesk thread, then walks the cancellation flow
 * through the real screens against the test backend. It chooses cancellation in the thread's
 * dialog, tries to send too early, reads the preconditions, picks a reason from a dialog,
 * describes it and sends. Each screen change is picked up with AppDriver next or back, so the
 * steps must follow the app's own navigation order. The final check reads the seeded order object,
 * which the backend is expected to mark as canceled.
 */
package com.brasanor.mlapp.features.helpdesk;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.CancellationActivity;
import com.brasanor.mlapp.features.helpdesk.common.ExchangeOrCancellationType;
import com.brasanor.mlapp.features.helpdesk.messages.ui.HelpDeskMessagingActivity;
import com.brasanor.mlapp.features.helpdesk.preconditions.ui.PreconditionsCancellationActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the helpdesk thread of an order not yet in transport, ask to cancel the item: read the
 * preconditions, choose a reason, describe it and send; sending before choosing a reason shows the screen's own
 * message.
 */
@RunWith(BackendTestRunner.class)
public class CancellationJobTest {

    @Test
    public void cancelsAnItemWithAReasonAfterReadingThePreconditions() {
        JsonObject order = TestBackend.state().orders.get(0);
        // The seeded order's level is changed before the thread opens, so the backend serves the
        // modified order.
        order.addProperty("level", 3);
        // A one-slot array lets openThread hand back the driver it launches, alongside the thread
        // it returns.
        AppDriver[] app = new AppDriver[1];
        HelpDeskMessagingActivity thread = HelpDeskJobTest.openThread(app);
        // the thread loads and refreshes its options when a message is sent (the stand-in answers so fast that
        // the first load's option can reach the screen before the load's reset does)
        ((EditText) thread.findViewById(R.id.input_message)).setText("Quero cancelar este item.");
        thread.findViewById(R.id.btn_send_message).performClick();
        View complaint = thread.findViewById(R.id.btn_exchange_or_cancellation);
        // The exchange or cancellation button is clicked only once it is shown.
        AppIdle.until(complaint::isShown);
        complaint.performClick();

        AlertDialog choice = (AlertDialog) HelpDeskJobTest.shownDialog(thread, "exchange_or_cancellation").getDialog();
        ListView options = choice.getListView();
        int cancellation = ExchangeOrCancellationType.CANCELLATION.getValue();
        // The enum value is used as the row index, the position and the id, so the dialog's rows
        // must follow the enum's values.
        options.performItemClick(options.getChildAt(cancellation), cancellation, cancellation);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CancellationActivity cancel = app[0].next();

        cancel.findViewById(R.id.button_send).performClick();
        // Sending with no reason chosen must be refused with the fill_informations toast.
        assertEquals(cancel.getString(R.string.fill_informations), ShadowToast.getTextOfLatestToast());
        AppIdle.settle();

        cancel.findViewById(R.id.label_preconditions).performClick();
        PreconditionsCancellationActivity preconditions = app[0].next();
        // The expected text comes from the seed's static_texts under the marketplace cancellation
        // terms key.
        String terms = TestBackend.state().seed.getAsJsonObject("static_texts").get("terms-of-cancellation-mktplace").getAsString();
        TextView termsLabel = (TextView) preconditions.findViewById(R.id.label_preconditions);
        AppIdle.until(() -> terms.equals(termsLabel.getText().toString()));
        // Pressing home closes the preconditions screen, and back() then moves the driver back to
        // the cancellation screen for the later lookups.
        shadowOf(preconditions).clickMenuItem(android.R.id.home);
        app[0].back();

        cancel.findViewById(R.id.label_reason).performClick();
        RecyclerView reasons = (RecyclerView) HelpDeskJobTest.shownDialog(cancel, "dialog").getDialog().findViewById(R.id.recycler_reason);
        // The reasons list is complete once it shows one row per seeded cancellation reason.
        AppIdle.until(() -> reasons.getChildCount() == TestBackend.state().seed.getAsJsonArray("cancellation_reasons").size());
        // The second reason is chosen, and the test expects its label, Comprei errado, to replace
        // the screen's reason label.
        reasons.getChildAt(1).findViewById(R.id.label_reason).performClick();
        TextView reasonLabel = (TextView) cancel.findViewById(R.id.label_reason);
        AppIdle.until(() -> "Comprei errado".equals(reasonLabel.getText().toString()));

        ((EditText) cancel.findViewById(R.id.input_description)).setText("Escolhi a cor errada");
        cancel.findViewById(R.id.button_send).performClick();
        // The screen finishing marks a completed send; only after that are the success toast and
        // the backend's canceled flag checked.
        AppIdle.until(cancel::isFinishing);
        assertEquals(cancel.getString(R.string.cancellation_exchange_success), ShadowToast.getTextOfLatestToast());
        assertTrue(order.get("canceled").getAsBoolean());
    }
}
