/*
 * Logs in a customer and puts one product in a basket, then starts the checkout as the basket's
 * continue would. It switches the payment to bank slip through the payment popup, completes the
 * purchase, and checks the confirmation's barcode and copy toast. Last, it opens the orders deep
 * link. The helpers row, lastRow and bankslipRow find a RecyclerView row by view type, by position
 * or by payment type. Each scrolls to its row and forces a layout pass with layOut, because a view
 * holder exists only for positions that have been laid out.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.legacy.bean.PaymentListItemType;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.ui.adapters.PaymentsListAdapter;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * Payment by bank slip: in the checkout the customer pays with a bank slip, the confirmation shows the
 * slip's barcode (copied on a tap), and the orders' deep link lists the new order with the earlier one.
 */
@RunWith(BackendTestRunner.class)
public class ConfirmOrderActivityTest {

    @Test
    public void paysWithABankSlipAndFindsTheOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // The customer is logged in before the basket is saved and filled.
        TestLogin.seededCustomer();
        ApplicationStore.saveBasketId(context, "confirm-order-basket");
        // Adds the product straight through the requester; settle lets that call finish before the
        // checkout reads the basket.
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket("confirm-order-basket", "100000100", "brasanor");
        AppIdle.settle();

        // as the basket's "continue" starts it
        AppDriver app = AppDriver.start(CheckoutActivity.launchIntentWithZipcode(context, "confirm-order-basket", "01310100"));
        CheckoutActivity checkout = app.current();
        // the review is shown and no longer loading (edits are ignored while it loads)
        AppIdle.until(() -> row(checkout.findViewById(R.id.recycler_review), 2) != null
                && checkout.findViewById(R.id.loading).getVisibility() == View.GONE);
        RecyclerView review = checkout.findViewById(R.id.recycler_review);

        // The row of view type 2 carries the payment's edit button, and clicking it opens the
        // popup with the payment choices.
        row(review, 2).findViewById(R.id.img_edit).performClick();
        PopupEditActivity payments = app.next();
        RecyclerView options = payments.findViewById(R.id.list_payments);
        // The adapter is set only once the options load, and the bank-slip row must exist before
        // it is tapped.
        AppIdle.until(() -> options.getAdapter() != null && bankslipRow(options) != null);
        bankslipRow(options).performClick();
        app.back();

        // the review comes again, now paid with the bank slip
        AppIdle.until(() -> checkout.findViewById(R.id.loading).getVisibility() == View.GONE
                && row(checkout.findViewById(R.id.recycler_review), 3).findViewById(R.id.label_boleto_value) != null);
        lastRow(checkout.findViewById(R.id.recycler_review)).performClick();
        ConfirmOrderActivity confirmation = app.next();
        TextView barcode = confirmation.findViewById(R.id.label_boleto_numbers);
        // The barcode is filled in when the order's answer arrives, so the copy tap waits for it.
        AppIdle.until(() -> barcode.getText().length() > 0);
        Screens.tap(confirmation, R.id.label_copy_numbers);
        // Only the toast is checked; the clipboard's contents are not read.
        assertTrue(Screens.toasted(confirmation, R.string.confirm_copy));

        // the orders' deep link opens the list over home, now with the new order too
        OrdersActivity list = AppDriver.launch("com.brasanor.mlapp://pedidos").current();
        RecyclerView orders = list.findViewById(R.id.recyclerview_orders);
        // Two orders are expected: one already on record and the one just placed.
        AppIdle.until(() -> orders.getAdapter().getItemCount() == 2);
    }

    /** The complete-purchase row ends the review. */
    private static View lastRow(RecyclerView list) {
        // Position of the last item, e.g. 6 for seven rows; it must be scrolled to and laid out
        // before its holder exists.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        layOut(list);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    /**
     * Scans the adapter for the first position with the given view type, scrolls to it and lays
     * out, then returns that holder's view. It returns null when no position has that type, which
     * lets the waits above poll until the review arrives. A position whose holder is still missing
     * after layout is skipped and the scan goes on.
     */
    private static View row(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != viewType) continue;
            list.scrollToPosition(i);
            layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) return holder.itemView;
        }
        return null;
    }

    /**
     * Like row, but it picks the first option whose item type is BANKSLIP, read from the adapter's
     * items rather than from view types. It gives null while no such option is listed.
     */
    private static View bankslipRow(RecyclerView list) {
        PaymentsListAdapter adapter = (PaymentsListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemAt(i).getType() == PaymentListItemType.BANKSLIP) {
                list.scrollToPosition(i);
                layOut(list);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /**
     * Measures the view at exactly 480 by 800 pixels and lays it out at the origin, so the
     * RecyclerView binds holders for the positions it was scrolled to without a real window.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
