/*
 * Two tests walk the orders flow through AppDriver, and both start with Account.launchAndOpen on
 * the drawer's orders entry. They then share firstDelivery, which logs in on the screen that
 * opens, takes the orders list, opens its only order and returns the first delivery row once it is
 * laid out. The first test reads the row's seller line and waits for the status list to reach five
 * steps. The second checks that the track button is visible and that the tracking web screen loads
 * a page ending in the order's tracking path.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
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
        AppDriver app = Account.launchAndOpen(R.id.drawer_orders);
        // The seller line is read from the delivery row before the row's detail button is clicked,
        // because the click moves the app to the status screen.
        View delivery = firstDelivery(app);
        assertEquals("Vendido e entregue por EletroShop",
                ((TextView) delivery.findViewById(R.id.delivery_mktplace_seller)).getText().toString());
        delivery.findViewById(R.id.order_detail).performClick();

        StatusListActivity status = app.next();
        RecyclerView steps = status.findViewById(R.id.recycler_status);
        // The count is waited for with AppIdle.until instead of being asserted at once, so the
        // steps may fill in after the status screen opens.
        AppIdle.until(() -> steps.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aShippedDeliveryOpensItsTrackingPage() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_orders);
        View track = firstDelivery(app).findViewById(R.id.track_order);
        // The track button must already be VISIBLE; a delivery that is not shipped could hide it,
        // and then the click would prove nothing.
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();

        WebViewTrackingActivity tracking = app.next();
        // shadowOf gives Robolectric's WebView shadow, which records the last URL passed to it
        // instead of rendering a page.
        String page = shadowOf((WebView) tracking.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is the assertion's message, so a failure shows which page was opened.
        assertTrue(page, page.endsWith("/rastreamento/5001"));
    }

    /** After the drawer's orders: logging in, the only order's detail; its first delivery, laid out. */
    private static View firstDelivery(AppDriver app) {
        LoginActivity login = app.next();
        Screens.type(login, R.id.edit_email, Account.EMAIL);
        Screens.type(login, R.id.edit_pwd, Account.PASSWORD);
        Screens.tap(login, R.id.button_login);
        // The login screen is left with app.back() before app.next() takes the orders screen, so
        // the orders list is read only after logging in.
        app.back();

        OrdersActivity list = app.next();
        RecyclerView orders = list.findViewById(R.id.recyclerview_orders);
        AppIdle.until(() -> orders.getAdapter().getItemCount() == 1);
        // Under Robolectric a RecyclerView binds no view holders until it is measured and laid
        // out, so without this findViewHolderForAdapterPosition(0) returns null.
        layOut(orders);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();

        OrderDetailActivity detail = app.next();
        RecyclerView deliveries = detail.findViewById(R.id.recycler_order_deliveries);
        // The adapter is null-checked here, unlike the orders list above, so the wait also covers
        // a delivery list that has no adapter until the order's detail loads.
        AppIdle.until(() -> deliveries.getAdapter() != null && deliveries.getAdapter().getItemCount() > 0);
        layOut(deliveries);
        return deliveries.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void layOut(RecyclerView list) {
        // A measure spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the list measures freely;
        // the 480 by 4000 pixel layout is tall enough to bind the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }
}
