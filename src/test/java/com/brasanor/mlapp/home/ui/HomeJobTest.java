/*
 * Drives the newer HomeActivity through AppDriver against TestBackend's state, checking what each
 * bottom-navigation tab shows and what its actions change in the backend. Expected texts come from
 * the backend's seeded JSON: titles maps product ids to their stored titles, and the tests wait
 * with AppIdle.until for those texts to appear. TestLogin.seededCustomer supplies the customer id
 * whose wishlist is read. The guest test instead signs in on the login screen.
 */
package com.brasanor.mlapp.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.account.login.ui.LoginActivity;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity;
import com.brasanor.mlapp.orders.detail.OrderDetailActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mz.navigator.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The newer home: its first tab shows the store's offers; the bottom navigation switches to the wishlist, the empty
 * basket, the menu (whose logout ends the session); the selection indicator runs along the top of the selected tab.
 */
@RunWith(BackendTestRunner.class)
public class HomeJobTest {

    private static List<String> titles(Iterable<String> ids) {
        List<String> titles = new ArrayList<>();
        // Keeps the id order, so expected lists compare position by position; an id missing from
        // products throws on the null lookup.
        for (String id : ids) titles.add(TestBackend.state().products.get(id).get("title").getAsString());
        return titles;
    }

    @Test
    public void opensOnTheOffersAndSwitchesToTheWishlist() {

        String customerId = TestLogin.seededCustomer().getId();
        HomeActivity home = AppDriver.start(
                new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)).current();

        List<String> offerIds = new ArrayList<>();
        // The "ofertas" selection's product ids, in seed order, are what the first tab must show.
        for (JsonElement e : TestBackend.state().seed.getAsJsonObject("selections").getAsJsonObject("ofertas")
                .getAsJsonArray("products")) {
            offerIds.add(e.getAsString());
        }
        List<String> offers = titles(offerIds);
        // Guards against an empty seed, which would make containsAll pass trivially.
        assertFalse(offers.isEmpty());
        AppIdle.until(() -> AppDriver.texts(home).containsAll(offers));
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());

        tabs.setSelectedItemId(R.id.tab_wishlist);
        List<String> wished = titles(TestBackend.state().wishlists.get(customerId));
        assertFalse(wished.isEmpty());
        // Also waits for the first offer to leave the screen, so the wishlist has replaced the
        // offers rather than appearing beside them.
        AppIdle.until(() -> AppDriver.texts(home).containsAll(wished) && !AppDriver.texts(home).contains(offers.get(0)));
    }

    @Test
    public void aLongPressOnAWishedProductTakesItOffTheList() {
        String customerId = TestLogin.seededCustomer().getId();
        HomeActivity home = AppDriver.start(
                new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)).current();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_wishlist);
        List<String> wished = titles(TestBackend.state().wishlists.get(customerId));
        AppIdle.until(() -> AppDriver.texts(home).containsAll(wished));
        View row = Screens.shownText(home, wished.get(0));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();

        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits both for the backend list to shrink by one and for the second title to show, so
        // the checks below run after the list redraws.
        AppIdle.until(() -> TestBackend.state().wishlists.get(customerId).size() == wished.size() - 1
                && AppDriver.texts(home).contains(wished.get(1)));
        assertFalse(AppDriver.texts(home).contains(wished.get(0)));
        // The remaining wishlist keeps the earlier order, minus its first entry.
        assertEquals(wished.subList(1, wished.size()), titles(TestBackend.state().wishlists.get(customerId)));
    }

    @Test
    public void theEmptyWishlistsHomeButtonSelectsTheHomeTab() {
        // Emptying the customer's wishlist in the backend before start is what makes the wishlist
        // tab offer the home button.
        TestBackend.state().wishlists.get(TestLogin.seededCustomer().getId()).clear();
        HomeActivity home = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)).current();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.tab_wishlist);
        // The button may not exist until the wishlist tab's content is inflated, hence the null
        // check.
        AppIdle.until(() -> home.findViewById(R.id.button_home) != null && home.findViewById(R.id.button_home).isShown());

        home.findViewById(R.id.button_home).performClick();
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());
    }

    @Test
    public void theSelectionIndicatorShowsAboveTheSelectedTabsIconAndLabel() {
        HomeActivity home = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)).current();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_view);
        View indicator = home.findViewById(R.id.bottom_navigation_view_indicator);
        ViewGroup selected = tabs.findViewById(tabs.getSelectedItemId());
        assertTrue(indicator.isShown() && indicator.getHeight() > 0);
        // Reused for each view's window coordinates; index 1 is the top edge.
        int[] at = new int[2];
        indicator.getLocationInWindow(at);
        int indicatorBottom = at[1] + indicator.getHeight();
        List<View> shown = new ArrayList<>();
        collectLeaves(selected, shown);
        for (View part : shown) {
            part.getLocationInWindow(at);
            // Every shown leaf of the selected tab must start at or below the indicator's bottom
            // edge.
            assertTrue(part + " under the indicator", at[1] >= indicatorBottom);
        }
        // A non-empty list shows the loop actually checked something.
        assertFalse(shown.isEmpty());
    }

    private static void collectLeaves(View view, List<View> out) {
        // Hidden views and everything under them are skipped; shown non-group views are collected.
        if (!view.isShown()) return;
        if (!(view instanceof ViewGroup)) { out.add(view); return; }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLeaves(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void theBasketTabWithNoBasketYetShowsItEmpty() {
        HomeActivity home = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)).current();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_basket);
        // Waits for the newer empty-basket string, with no basket created for this customer
        // beforehand.
        AppIdle.until(() -> AppDriver.texts(home).contains(home.getString(R.string.basket_empty_newer)));
    }

    @Test
    public void loggingOutFromTheMenuTakesTheDevicesPushSubscriptionOffTheServer() {
        TestLogin.seededCustomer();
        // The stored device token and a matching backend subscription set up the state that logout
        // must remove.
        UserManager.instance().saveNotificationToken("device-token-1");
        JsonObject subscription = new JsonObject();
        subscription.addProperty("token", "device-token-1");
        TestBackend.state().pushSubscriptions.add(subscription);
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        HomeActivity home = app.current();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_menu);
        AppIdle.settle();

        home.findViewById(R.id.home_menu_account).performClick();
        Activity account = app.next();
        // Checked before logout, so the later empty list proves removal rather than absence from
        // the start.
        assertTrue(TestBackend.state().pushSubscriptions.contains(subscription));
        account.findViewById(R.id.account_logout).performClick();
        AppIdle.until(() -> TestBackend.state().pushSubscriptions.isEmpty());
        // After logout the next started activity is the splash screen.
        assertEquals(SplashActivity.class, app.next().getClass());
    }

    @Test
    public void aGuestOpeningAnOrderPushSignsInAndThenSeesTheOrder() {
        // The extras ask home to route to order "5001"; with no customer signed in, the login
        // screen comes first.
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)
                .putExtra("redirection.launchIntent", Destination.ORDERS)
                .putExtra("order.id", "5001").putExtra("order.package.id", "1"));
        Activity login = app.next();
        assertEquals(LoginActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.login_email_input)).setText(TestLogin.EMAIL);
        login.findViewById(R.id.login_email_continue).performClick();
        AppIdle.until(() -> login.findViewById(R.id.login_password_input) != null);
        ((EditText) login.findViewById(R.id.login_password_input)).setText(TestLogin.PASSWORD);
        login.findViewById(R.id.login_password_enter).performClick();

        // After signing in, going back from login is expected to open the order detail with the id
        // from the extras.
        app.back();
        OrderDetailActivity order = app.next();
        assertEquals("5001", order.getIntent().getStringExtra("orderId"));
    }
}
