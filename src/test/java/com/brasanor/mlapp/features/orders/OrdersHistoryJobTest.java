package com.brasanor.mlapp.features.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * Job 17: after a purchase, "go to my orders" opens the orders history: the new order and the earlier one, with
 * their status; tapping one opens its detail.
 */
@RunWith(BackendTestRunner.class)
public class OrdersHistoryJobTest {

    @Test
    public void aPurchaseLeadsToTheOrdersHistory() {
        Context context = RuntimeEnvironment.getApplication();
        TestLogin.seededCustomer();
        ApplicationStore.saveBasketId(context, "p6-basket");
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket("p6-basket", "100000100", "brasanor");
        AppIdle.settle();
        AppDriver app = AppDriver.start(new Intent(context, BasketActivity.class));
        Activity basket = app.current();
        AppIdle.until(() -> basket.findViewById(R.id.button_continue).isShown());
        basket.findViewById(R.id.button_continue).performClick();
        Activity checkout = app.next();
        AppIdle.until(() -> reviewRow(checkout, R.id.edit_cvv) != null);
        ((EditText) reviewRow(checkout, R.id.edit_cvv).findViewById(R.id.edit_cvv)).setText("123");
        lastRow(checkout).performClick();
        ConfirmOrderActivity confirmation = app.next();
        TextView number = (TextView) confirmation.findViewById(R.id.label_order_number);
        AppIdle.until(() -> number.getText().length() > 0);

        confirmation.findViewById(R.id.label_orders).performClick();
        OrdersHistoryActivity history = app.next();
        RecyclerView orders = (RecyclerView) history.findViewById(R.id.recycler_orders);
        AppIdle.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.texts(history).contains(history.getString(R.string.order_delivery)));

        View delivered = rowWithText(orders, history.getString(R.string.order_delivery));
        String orderNumber = ((TextView) delivered.findViewById(R.id.label_order_number)).getText().toString();
        delivered.performClick();
        OrderDetailActivity detail = app.next();
        assertEquals(orderNumber, detail.getIntent().getStringExtra("order_client_id"));
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView status = (TextView) row.findViewById(R.id.label_order_status);
            if (status != null && text.contentEquals(status.getText())) return row;
        }
        throw new AssertionError("no order shows " + text);
    }

    private static View reviewRow(Activity checkout, int viewId) {
        RecyclerView list = (RecyclerView) checkout.findViewById(R.id.recycler_review);
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(viewId) != null) return holder.itemView;
        }
        return null;
    }

    private static View lastRow(Activity checkout) {
        RecyclerView list = (RecyclerView) checkout.findViewById(R.id.recycler_review);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        layout(list);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
