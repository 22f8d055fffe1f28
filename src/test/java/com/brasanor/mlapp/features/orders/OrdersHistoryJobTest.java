/*
 * Drives one purchase from start to finish for a seeded customer, then checks the orders history
 * it leads to. The basket is filled through the requester before BasketActivity starts. Each later
 * screen is then stepped through by clicking views inside RecyclerView rows: continue, pick an
 * installment plan in a dialog, type the CVV, confirm, open the orders list, open one order. The
 * helpers share no state; row and lastRow scroll and lay out the list themselves so the holder
 * they ask for exists, and the AppIdle waits let each screen receive its data before the next
 * lookup.
 */
package com.brasanor.mlapp.features.orders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryActivity;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.legacy.ui.activities.ConfirmOrderActivity;
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After a purchase, "go to my orders" opens the orders history: the new order and the earlier one, with
 * their status; tapping one opens its detail.
 */
@RunWith(BackendTestRunner.class)
public class OrdersHistoryJobTest {

    @Test
    public void aPurchaseLeadsToTheOrdersHistory() {
        Context context = RuntimeEnvironment.getApplication();
        TestLogin.seededCustomer();
        // The basket id is stored first and the product is then added under that same id, so the
        // basket screen opened below loads this basket.
        ApplicationStore.saveBasketId(context, "history-basket");
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket("history-basket", "100000100", "brasanor");
        // Lets the add-to-basket request finish before the basket screen reads it.
        AppIdle.settle();
        AppDriver app = AppDriver.start(new Intent(context, BasketActivity.class));
        RecyclerView basket = (RecyclerView) app.current().findViewById(R.id.recycler_products);
        // row returns null while the adapter is missing or holds no continue row yet, which is
        // what lets it be polled here.
        AppIdle.until(() -> row(basket, R.id.button_continue) != null);
        row(basket, R.id.button_continue).findViewById(R.id.button_continue).performClick();
        RecyclerView review = (RecyclerView) app.next().findViewById(R.id.recycler_review);
        // The review screen counts as ready once its CVV row exists; only then is the installments
        // row clicked.
        AppIdle.until(() -> row(review, R.id.edit_cvv) != null);
        row(review, R.id.text_installments).findViewById(R.id.text_installments).performClick();
        AppIdle.settle();
        // The installment plans open in a dialog fragment, so their list is found in that dialog
        // and not in the activity.
        RecyclerView plans = (RecyclerView) shownDialog((FragmentActivity) review.getContext()).findViewById(R.id.recycler_plans);
        // The dialog's list is measured and laid out by hand; without this,
        // findViewHolderForAdapterPosition below finds no holder.
        layout(plans);
        // Position 2 is the third plan in the list.
        plans.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppIdle.settle();
        ((EditText) row(review, R.id.edit_cvv).findViewById(R.id.edit_cvv)).setText("123");
        // The confirm control is the review list's last row.
        lastRow(review).performClick();
        ConfirmOrderActivity confirmation = app.next();
        TextView number = (TextView) confirmation.findViewById(R.id.label_order_number);
        // The confirmation has loaded once the order number label holds text.
        AppIdle.until(() -> number.getText().length() > 0);

        confirmation.findViewById(R.id.label_orders).performClick();
        OrdersHistoryActivity history = app.next();
        RecyclerView orders = (RecyclerView) history.findViewById(R.id.recycler_orders);
        // Two orders are expected, the one just placed and the earlier one; getChildCount > 0
        // makes sure rows are attached, because rowWithText looks only at attached rows.
        AppIdle.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2 && orders.getChildCount() > 0);
        assertTrue(AppDriver.texts(history).contains(history.getString(R.string.order_delivery)));

        View delivered = rowWithText(orders, history.getString(R.string.order_delivery));
        String orderNumber = ((TextView) delivered.findViewById(R.id.label_order_number)).getText().toString();
        delivered.performClick();
        OrderDetailActivity detail = app.next();
        // The order number shown in the row must reach the detail screen as the "order_client_id"
        // extra.
        assertEquals(orderNumber, detail.getIntent().getStringExtra("order_client_id"));
    }

    /**
     * Checks only the rows now attached to the list, not every adapter item, and uses
     * contentEquals so styled status text still matches; fails the test when no row's status
     * matches.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView status = (TextView) row.findViewById(R.id.label_order_status);
            if (status != null && text.contentEquals(status.getText())) return row;
        }
        throw new AssertionError("no order shows " + text);
    }

    /** The list's row holding the view, scrolled into place. */
    private static View row(RecyclerView list, int viewId) {
        // Returns null instead of failing, so callers can poll it. Otherwise it walks every
        // adapter position, scrolling to it and laying the list out so its holder exists, and
        // returns the first whole row whose view tree holds viewId; callers then look the view up
        // again inside that row.
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(viewId) != null) return holder.itemView;
        }
        return null;
    }

    /**
     * Returns the dialog of the first DialogFragment whose dialog exists, skips fragments without
     * one, and fails the test when there is none.
     */
    private static Dialog shownDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    private static View lastRow(RecyclerView list) {
        // With five items, last is 4; scrolling there and laying out makes sure that holder has
        // been created.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        layout(list);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    /**
     * Gives the view an exact size of 480 by 800 pixels at the origin, so a list gets bounds and
     * creates holders for the positions in view.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
