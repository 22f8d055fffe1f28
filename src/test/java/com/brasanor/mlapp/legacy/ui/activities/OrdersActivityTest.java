package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.RecyclerView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 17 and 18: from the app's start, the drawer's orders (after logging in), an order's detail and its delivery's status. */
@RunWith(BackendTestRunner.class)
public class OrdersActivityTest {

    @Test
    public void opensAnOrderAndTheStatusOfItsDelivery() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_orders);

        LoginActivity login = app.next();
        Screens.type(login, R.id.edit_email, Account.EMAIL);
        Screens.type(login, R.id.edit_pwd, Account.PASSWORD);
        Screens.tap(login, R.id.button_login);
        app.back();

        OrdersActivity list = app.next();
        RecyclerView orders = list.findViewById(R.id.recyclerview_orders);
        AppIdle.until(() -> orders.getAdapter().getItemCount() == 1);
        layOut(orders);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();

        OrderDetailActivity detail = app.next();
        RecyclerView deliveries = detail.findViewById(R.id.recycler_order_deliveries);
        AppIdle.until(() -> deliveries.getAdapter() != null && deliveries.getAdapter().getItemCount() > 0);
        layOut(deliveries);
        deliveries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_detail).performClick();

        StatusListActivity status = app.next();
        RecyclerView steps = status.findViewById(R.id.recycler_status);
        AppIdle.until(() -> steps.getAdapter().getItemCount() == 5);
    }

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }
}
