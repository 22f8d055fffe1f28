/*
 * Goes through the orders screens with AppDriver against the TestBackend seed, whose customer has
 * the single order 5001. firstDelivery carries a driver from the drawer's orders entry through
 * login, the list and the order's detail to its first delivery's row, which the first two tests
 * use; ordersOfTheSeededCustomer instead signs in before launch and stops at the list. layOut
 * gives a RecyclerView a fixed size so its rows exist to be read or clicked. Other tests edit the
 * seed's order before launch, bind OrdersRecyclerAdapter rows by hand, or detach and reattach the
 * tracking fragment.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.ui.adapters.OrdersRecyclerAdapter;
import com.brasanor.mlapp.legacy.ui.fragments.OrderDetailTrackingFragment;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start, the drawer's orders (after logging in), an order's detail with its sellers,
 * its delivery's status and the shipped delivery's tracking page.
 */
@RunWith(BackendTestRunner.class)
public class OrdersActivityTest {

    @Test
    public void opensAnOrderAndTheStatusOfItsDelivery() {
        // Not yet signed in, so the drawer entry leads to login first; firstDelivery goes through
        // it.
        AppDriver app = Account.launchAndOpen(R.id.drawer_orders);
        View delivery = firstDelivery(app);
        assertEquals("Vendido e entregue por EletroShop",
                ((TextView) delivery.findViewById(R.id.delivery_mktplace_seller)).getText().toString());
        delivery.findViewById(R.id.order_detail).performClick();

        StatusListActivity status = app.next();
        RecyclerView steps = status.findViewById(R.id.recycler_status);
        // Waits until the status list holds five rows.
        AppIdle.until(() -> steps.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aShippedDeliveryOpensItsTrackingPage() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_orders);
        View track = firstDelivery(app).findViewById(R.id.track_order);
        // Visibility is checked first because performClick still runs the listener of a hidden
        // view.
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();

        WebViewTrackingActivity tracking = app.next();
        String page = shadowOf((WebView) tracking.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows the page that was loaded.
        assertTrue(page, page.endsWith("/rastreamento/5001"));
    }

    @Test
    public void anOrderWhoseExpectedDateIsNotYearMonthDayIsListed() {
        // Gives the seeded order a deliveries object keyed by seller, each with a scheduled_date
        // written as day/month/year, before the app loads it.
        JsonObject deliveries = new JsonObject();
        for (String seller : new String[] {"eletroshop", "brasanor"}) {
            JsonObject delivery = new JsonObject();
            delivery.addProperty("days", 2);
            delivery.addProperty("scheduled_date", "04/05/2024");
            deliveries.add(seller, delivery);
        }
        TestBackend.state().orders.get(0).add("deliveries", deliveries);
        OrdersActivity list = ordersOfTheSeededCustomer();
        RecyclerView orders = list.findViewById(R.id.recyclerview_orders);
        AppIdle.until(() -> orders.getAdapter().getItemCount() == 1);
        // Rows exist only after layout; the title is then read from all the screen's texts.
        layOut(orders);

        // The title is the order_label string, one space, then the order's id.
        assertTrue(AppDriver.texts(list).contains(list.getString(R.string.order_label) + " 5001"));
    }

    @Test
    public void aRowReboundToAnOrderWithoutStatusShowsThatOrderAndOpensNothing() {
        OrdersActivity list = ordersOfTheSeededCustomer();
        Gson gson = new Gson();
        // Two orders parsed from lenient Gson JSON: the first has a current tracking status, the
        // second has none.
        Order paid = gson.fromJson("{id: 1, order_client: '111', deliveries: [{products: [],"
                + " tracking: {all: [], current: {level_id: 2, description: 'Pago'}}}]}", Order.class);
        Order placed = gson.fromJson("{id: 2, order_client: '222', deliveries: [{products: [], tracking: {all: []}}]}", Order.class);
        OrdersRecyclerAdapter adapter = new OrdersRecyclerAdapter(list, Arrays.asList(paid, placed));
        // View type 0 is passed directly; the screen's list serves only as the parent for
        // inflating the row.
        OrdersRecyclerAdapter.OrdersViewHolder row = adapter.onCreateViewHolder((RecyclerView) list.findViewById(R.id.recyclerview_orders), 0);
        adapter.onBindViewHolder(row, 0);
        // The same holder is bound to the first order and then to the second, so the row must show
        // the second order and none of the first's state.
        adapter.onBindViewHolder(row, 1);

        assertEquals(list.getString(R.string.order_label) + " 222",
                ((TextView) row.itemView.findViewById(R.id.order_title)).getText().toString());
        // Clicking the row of the order without a current status must start no activity.
        row.itemView.performClick();
        // getNextStartedActivity is null when nothing was started since the last time it was read.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theStatusTabShowsTheDeliveriesWhenItsViewIsMadeAgain() {
        TestLogin.seededCustomer();
        // Signed in first, then the detail is started directly with order_id 5001, skipping the
        // drawer and the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 5001);
        OrderDetailActivity detail = AppDriver.start(intent).current();
        FragmentManager fragments = detail.getSupportFragmentManager();
        Fragment status = null;
        // Keeps the last OrderDetailTrackingFragment among the manager's fragments; null if there
        // is none.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof OrderDetailTrackingFragment) status = f;
        }
        // as the pager does when its adapter is replaced: the tab's view goes and is made again
        fragments.beginTransaction().detach(status).commitNow();
        // commitNow runs each step at once, so the view is destroyed and then made again before
        // the checks.
        fragments.beginTransaction().attach(status).commitNow();
        AppIdle.settle();

        // After reattaching, the new view must have its adapter set and its progress hidden.
        assertNotNull(((RecyclerView) status.getView().findViewById(R.id.recycler_order_deliveries)).getAdapter());
        assertEquals(View.GONE, status.getView().findViewById(R.id.progress).getVisibility());
    }

    /** From the app's start, logged in as the seeded customer: the drawer's orders. */
    private static OrdersActivity ordersOfTheSeededCustomer() {
        TestLogin.seededCustomer();
        // With the customer signed in before launch, the next screen after the drawer entry is the
        // orders list.
        return Account.launchAndOpen(R.id.drawer_orders).next();
    }

    /** After the drawer's orders: logging in, the only order's detail; its first delivery, laid out. */
    private static View firstDelivery(AppDriver app) {
        // The drawer entry opened login: the account's email and password are typed and login
        // tapped, then back leaves the login flow and the orders list becomes the next screen.
        LoginActivity login = app.next();
        Screens.type(login, R.id.edit_email, Account.EMAIL);
        Screens.type(login, R.id.edit_pwd, Account.PASSWORD);
        Screens.tap(login, R.id.button_login);
        app.back();

        OrdersActivity list = app.next();
        RecyclerView orders = list.findViewById(R.id.recyclerview_orders);
        AppIdle.until(() -> orders.getAdapter().getItemCount() == 1);
        layOut(orders);
        // Position 0 is the only order, as the wait above proved.
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();

        OrderDetailActivity detail = app.next();
        RecyclerView deliveries = detail.findViewById(R.id.recycler_order_deliveries);
        AppIdle.until(() -> deliveries.getAdapter() != null && deliveries.getAdapter().getItemCount() > 0);
        layOut(deliveries);
        return deliveries.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void layOut(RecyclerView list) {
        // measure(0, 0) passes unspecified specs of size 0; layout then fixes 480 by 4000 pixels,
        // tall enough for the rows these tests read to be created and bound.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }
}
