/*
 * Each test launches the app from its start. The first checks home's two tabs and waits for the
 * first offer title and the first department name from the served data to be drawn. The second
 * opens the drawer through the toolbar's button and picks the orders entry as a guest. The third
 * resets the welcome flag so that the launch shows the welcome screen, skips it, and checks that a
 * second launch goes straight to home.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Home and its drawer: the app's start lands on home, whose first tab shows the offers served and whose
 * second tab lists the departments; the drawer opens from the toolbar and leads to the customer's screens; the
 * first open offers the welcome promo (a way into the login), once.
 */
@RunWith(BackendTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theStartLandsOnHomeWithOffersAndDepartments() {
        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Pra você", tabs.getTabAt(0).getText().toString());
        assertEquals("Departamentos", tabs.getTabAt(1).getText().toString());
        // Name of the first category, which the departments tab shows once it loads.
        String department = Screens.array("categories").get(0).getAsJsonObject().get("name").getAsString();
        // Will hold the title of the first home entry of type selection; the null check in the
        // loop keeps the first match over later ones.
        String offers = null;
        for (JsonElement e : Screens.array("home")) {
            if ("selection".equals(e.getAsJsonObject().get("type").getAsString()) && offers == null) {
                offers = e.getAsJsonObject().get("title").getAsString();
            }
        }
        // An effectively final copy, so that the lambda can capture it; offers itself is
        // reassigned in the loop.
        String shownOffers = offers;
        AppIdle.until(() -> AppDriver.texts(home).contains(shownOffers));

        tabs.getTabAt(1).select();
        // Selecting the tab moves the pager to page 1, and that page must also show the
        // department.
        Screens.untilDrawn(home, () -> ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem() == 1
                && AppDriver.texts(home).contains(department));
    }

    @Test
    public void theDrawerOpensFromTheToolbarAndAGuestLogsInBeforeTheOrders() {
        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which is how the drawer toggle is
        // reached without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        Screens.untilDrawn(home, () -> drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = home.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.drawer_orders, 0);
        // As a guest, the orders entry leads to the login rather than to the orders.
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void theFirstOpenOffersTheWelcomeOnce() {
        // Marks the welcome as not yet seen, so that the next launch opens WellcomeActivity.
        ApplicationStore.setWellcomeViwed(RuntimeEnvironment.getApplication(), false);
        WellcomeActivity welcome = AppDriver.launch().current();
        // Skipping registration closes the welcome screen.
        welcome.findViewById(R.id.no_register_button).performClick();
        assertTrue(welcome.isFinishing());

        // A second launch goes straight to home, so the welcome is offered once.
        assertTrue(AppDriver.launch().current() instanceof HomeActivity);
    }
}
