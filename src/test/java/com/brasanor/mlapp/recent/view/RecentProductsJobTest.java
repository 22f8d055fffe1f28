/*
 * Seeds "viewed" interactions into TestBackend's state for the seeded customer, then opens
 * RecentProductsActivity through AppDriver and reads what it shows. The tests cover the order
 * (latest view first, repeats once), paging by ten, and the empty state's way home. start() keeps
 * its driver in the app field, so a test can follow the screen's next activity. view() adds each
 * interaction while holding the monitor of TestBackend.get(), so it never interleaves with other
 * code that holds that lock.
 */
package com.brasanor.mlapp.recent.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.backend.State;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Recently viewed products (newer screens): the customer's viewed products, the last viewed first, a page at a time. */
@RunWith(BackendTestRunner.class)
public class RecentProductsJobTest {

    @Test
    public void listsTheProductsViewedLastFirst() {
        String customer = TestLogin.seededCustomer().getId();
        // Product ids in key-set order; only their distinctness matters, not which product comes
        // first.
        List<String> ids = new ArrayList<>(TestBackend.state().products.keySet());
        // Views of product 0, then 1, then 0 again: the latest view of product 0 comes after that
        // of 1, so 0 is expected first, and the repeat is counted once, for two rows in all.
        view(customer, ids.get(0));
        view(customer, ids.get(1));
        view(customer, ids.get(0));

        RecentProductsActivity screen = start();
        String first = title(ids.get(0)), second = title(ids.get(1));
        AppIdle.until(() -> AppDriver.texts(screen).containsAll(Arrays.asList(first, second)));
        List<String> texts = AppDriver.texts(screen);
        // indexOf gives the position on screen, since AppDriver.texts lists texts top to bottom.
        assertTrue(texts.indexOf(first) < texts.indexOf(second));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_products)).getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        String customer = TestLogin.seededCustomer().getId();
        List<String> ids = new ArrayList<>(TestBackend.state().products.keySet());
        // Twelve distinct products are viewed, so at least twelve must be seeded.
        for (int i = 0; i < 12; i++) view(customer, ids.get(i));

        RecentProductsActivity screen = start();
        RecyclerView list = screen.findViewById(R.id.recycler_products);
        // The first page holds ten products; scrolling 100000 pixels down goes far past the end
        // and loads the remaining two, for twelve.
        AppIdle.until(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        AppIdle.until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void withNothingViewedItOffersTheWayHome() {
        // Nothing is viewed and nobody signs in here, so the list is expected to come back empty.
        RecentProductsActivity screen = start();
        View empty = screen.findViewById(R.id.empty_state_view);
        AppIdle.until(() -> empty.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.button_go_home).performClick();
        // app was set by start(), so next() follows the activity the button started.
        assertTrue(app.next() instanceof HomeActivity);
    }

    /**
     * Set by each call to start(); null until then.
     */
    private AppDriver app;

    private RecentProductsActivity start() {
        app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), RecentProductsActivity.class));
        return app.current();
    }

    private static void view(String customer, String productId) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "viewed");
        o.addProperty("customer_id", customer);
        o.addProperty("product_id", productId);
        State state = TestBackend.state();
        // The interaction is added while holding the same monitor as other code that locks
        // TestBackend.get().
        synchronized (TestBackend.get()) {
            state.interactions.add(o);
        }
    }

    private static String title(String productId) {
        // The product's "title" in the seeded state is the text its row is expected to show.
        return TestBackend.state().products.get(productId).get("title").getAsString();
    }
}
