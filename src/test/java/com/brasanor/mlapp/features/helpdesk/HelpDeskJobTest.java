/*
 * Drives the app from an order's deep link to the helpdesk thread of one seeded product and
 * exercises messaging and mediation against the test backend, whose stored ticket is read back to
 * confirm each step. openThread and the static view helpers are package-visible because
 * CancellationJobTest shares them. Screens fill asynchronously, so every lookup waits through
 * AppIdle.until. RecyclerView rows are scrolled into view before they are read, since only
 * laid-out rows have views.
 */
package com.brasanor.mlapp.features.helpdesk;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceActivity;
import com.brasanor.mlapp.features.helpdesk.messages.ui.HelpDeskMessagingActivity;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From an order's tracking, pick a product, open its helpdesk thread with the seller, send a message and
 * see it, and ask for mediation.
 */
@RunWith(BackendTestRunner.class)
public class HelpDeskJobTest {

    /**
     * Order and product ids of the seeded ticket; they must match the backend seed, and together
     * they form the key of its helpdesk map.
     */
    static final String ORDER = "5001", SKU = "100000300";

    /** Logged in, from the order's deep link to the helpdesk thread of the seeded order's first product. */
    static HelpDeskMessagingActivity openThread(AppDriver[] driver) {
        TestLogin.seededCustomer();
        AppDriver app = AppDriver.launch("com.brasanor.mlapp://pedido/" + ORDER);
        driver[0] = app;
        Activity order = app.current();
        View[] sac = new View[1];
        // The one-slot array carries the found button out of the lambda, and the search repeats
        // until the tracking rows have loaded and the button is shown.
        AppIdle.until(() -> (sac[0] = sacButtonFor(order.getWindow().getDecorView(), SKU)) != null);
        sac[0].performClick();

        ProductsCustomerServiceActivity products = app.next();
        RecyclerView tickets = (RecyclerView) products.findViewById(R.id.recycler_items);
        // The product's customer-service screen is expected to list exactly one ticket, and
        // clicking it opens the thread.
        AppIdle.until(() -> tickets.getChildCount() == 1);
        tickets.getChildAt(0).performClick();
        return app.next();
    }

    @Test
    public void sendsAMessageToTheSellerAndAsksForMediation() {
        AppDriver[] app = new AppDriver[1];
        HelpDeskMessagingActivity thread = openThread(app);
        // The thread is ready once the seeded seller reply is on screen.
        AppIdle.until(() -> AppDriver.texts(thread).contains("Sim, a nota fiscal segue dentro da caixa."));

        ((EditText) thread.findViewById(R.id.input_message)).setText("Posso retirar na loja?");
        thread.findViewById(R.id.btn_send_message).performClick();
        AppIdle.until(() -> AppDriver.texts(thread).contains("Posso retirar na loja?"));
        // A sent message clears the input box.
        assertEquals("", ((EditText) thread.findViewById(R.id.input_message)).getText().toString());
        // After the send, the backend's ticket holds three messages, the new one included.
        assertEquals(3, ticket().getAsJsonArray("messages").size());

        // The event row of view type 4 carries the mediation button, and it is scrolled into view
        // before the button is looked up.
        View mediation = shownItemOfType(thread, 4).findViewById(R.id.btn_require_mediation);
        mediation.performClick();
        // Mediation asks for confirmation in the complaint_warning dialog before anything is sent.
        DialogFragment warning = shownDialog(thread, "complaint_warning");
        ((AlertDialog) warning.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the backend to record the request, then lets the thread refresh before
        // checking that no type 4 row remains.
        AppIdle.until(() -> ticket().get("requested_mediation").getAsBoolean());
        AppIdle.settle();
        assertTrue(noItemOfType(thread, 4));
    }

    static JsonObject ticket() {
        // Tickets are kept per order and sku under an order/sku key; the first one is the thread
        // the test opened.
        return TestBackend.state().helpdesk.get(ORDER + "/" + SKU).get(0);
    }

    /** The tracking row's helpdesk button of the delivery whose first product is the sku. */
    static View sacButtonFor(View root, String sku) {
        // Collects every view with the tracking row's button id, then returns the first shown one
        // tagged with a delivery whose first product is the sku. Returning null tells
        // AppIdle.until to keep polling.
        List<View> found = new ArrayList<>();
        collect(root, R.id.order_mkt_place, found);
        for (View v : found) {
            OrderDelivery delivery = (OrderDelivery) v.getTag();
            // Only the first product of each delivery is compared, so the sku must lead its
            // delivery; untagged or hidden rows are skipped.
            if (v.isShown() && delivery != null && sku.equals(delivery.getProducts().get(0).getId())) return v;
        }
        return null;
    }

    /**
     * Depth-first walk that adds a view before its children, so matches come in layout tree order.
     */
    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    /** Scrolls the thread to its first event of the view type and returns that row. */
    static View shownItemOfType(HelpDeskMessagingActivity thread, int type) {
        RecyclerView events = (RecyclerView) thread.findViewById(R.id.recyclerview_events);
        // The position is looked up in the adapter, which covers rows not yet on screen.
        int position = positionOfType(events, type);
        assertTrue("no event of type " + type, position >= 0);
        events.scrollToPosition(position);
        // A view holder exists only after the scroll has been laid out, so the test waits for it
        // before reading itemView.
        AppIdle.until(() -> events.findViewHolderForAdapterPosition(position) != null);
        return events.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean noItemOfType(HelpDeskMessagingActivity thread, int type) {
        return positionOfType((RecyclerView) thread.findViewById(R.id.recyclerview_events), type) < 0;
    }

    /**
     * Returns the first adapter position with the view type, or -1 when none has it.
     */
    private static int positionOfType(RecyclerView events, int type) {
        for (int i = 0; i < events.getAdapter().getItemCount(); i++) {
            if (events.getAdapter().getItemViewType(i) == type) return i;
        }
        return -1;
    }

    static DialogFragment shownDialog(AppCompatActivity activity, String tag) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog counts as shown only once the fragment is attached under its tag, has created
        // its dialog and that dialog is showing. The array carries the fragment out of the lambda.
        AppIdle.until(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing());
        return dialog[0];
    }
}
