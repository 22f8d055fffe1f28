/*
 * Signs in the seeded customer and runs the app's launch, then opens the order history and waits
 * for its list to fill. It reads the first row's order number and taps that row. On the detail
 * screen that AppDriver.next returns, it waits for the package rows, then checks the row text and
 * that no connection error shows.
 */
package com.brasanor.mlapp.orders.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.orders.detail.OrderDetailActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Newer orders screens: the signed-in customer's history lists the orders; a tap opens the order's products. */
@RunWith(BackendTestRunner.class)
public class OrderHistoryJobTest {

    @Test
    public void anOrderOfTheHistoryOpensItsDetail() {
        TestLogin.seededCustomer();
        AppDriver.launch(); // the app's start (its remote settings: orders enabled)
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), OrderHistoryActivity.class));
        RecyclerView list = app.current().findViewById(R.id.recycler_order_list);
        // Rows arrive asynchronously; getChildAt(0) would give null before any is bound.
        AppIdle.until(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        String number = ((TextView) first.findViewById(R.id.order_number)).getText().toString();

        first.performClick();
        OrderDetailActivity detail = app.next();
        // The null check comes first because the rows container may not be in the layout yet when
        // polling starts.
        AppIdle.until(() -> detail.findViewById(R.id.package_rows) != null
                && ((LinearLayout) detail.findViewById(R.id.package_rows)).getChildCount() > 0);
        LinearLayout rows = detail.findViewById(R.id.package_rows);
        assertTrue(number.startsWith("Pedido "));
        // Only the presence of the × sign in the first row is checked, not a product name or
        // quantity.
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().contains("×"));
        assertEquals(View.GONE, detail.findViewById(R.id.connection_error_view).getVisibility());
    }
}
