/*
 * Starts the mini-app orders screen with a view model of two items. It checks that the screen
 * lists one row per item in the given order and that tapping the second row opens
 * WebViewHostActivity on a URL ending in that item's slug. A second test starts the screen without
 * a model and expects the toast for a missing view model.
 */
package com.brasanor.mlapp.orders.miniapps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import mz.viewmodel.MiniappOrdersViewModel;
import mz.viewmodel.MiniappOrdersViewModel.MiniappOrderItem;

/** Mini-app orders (newer screen): one row a mini-app, a tap opens it in the mini-app host; no list, the screen says so. */
@RunWith(BackendTestRunner.class)
public class MiniappOrdersJobTest {

    @Test
    public void aRowOpensItsMiniapp() {
        // Each item pairs the row label with the slug that ends the loaded URL; the second one is
        // what the tap below follows.
        MiniappOrdersViewModel model = new MiniappOrdersViewModel(Arrays.asList(
                new MiniappOrderItem("Consórcio", "consorcio"), new MiniappOrderItem("Lista de presentes", "lista-de-presentes")));
        AppDriver app = AppDriver.start(MiniappOrdersActivity.createIntent(ApplicationProvider.getApplicationContext(), model));
        MiniappOrdersActivity screen = app.current();
        RecyclerView list = screen.findViewById(R.id.rv_miniapp_orders);
        // Waits for exactly two rows, one per item, so a duplicated or dropped item keeps the wait
        // from ending.
        AppIdle.until(() -> list.getChildCount() == 2);
        // Index 1 holding the second item's label shows that the rows keep the model's order.
        assertEquals("Lista de presentes", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        WebViewHostActivity host = app.next();
        ShadowWebView page = Shadows.shadowOf((WebView) host.findViewById(mz.miniapp.R.id.magalu_webview));
        // The host loads its page after it starts, so the last loaded URL is null until then.
        AppIdle.until(() -> page.getLastLoadedUrl() != null);
        // The loaded URL doubles as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("/miniapps/lista-de-presentes/"));
    }

    @Test
    public void withoutItsListTheScreenSaysItCannotShowTheOrders() {
        // A bare intent with no view model extra, unlike the one createIntent builds.
        AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), MiniappOrdersActivity.class));
        // The toast is read right after start, with no wait, so the screen must show it while
        // being created.
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.miniapp_orders_error_no_viewmodel),
                ShadowToast.getTextOfLatestToast());
    }
}
