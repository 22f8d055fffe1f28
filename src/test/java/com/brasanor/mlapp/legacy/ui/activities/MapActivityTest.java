/*
 * Opens the stores screen through AppDriver from the home drawer, with the phone placed by
 * Screens.phoneNear near a store taken from the backend seed, and waits for the distance text
 * drawn on screen. The second test swaps the platform Geocoder for PaulistaGeocoder as a
 * Robolectric shadow, so a typed address resolves to a point just north of the seed's second
 * store. The shadow records in a static field which thread ran the lookup, and the test reads that
 * field after the new distance appears.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * Nearby stores: from the drawer, the stores screen locates the phone and lists the stores near it, with
 * their distance.
 */
@RunWith(BackendTestRunner.class)
public class MapActivityTest {

    @Test
    public void theStoresNearThePhoneAreListed() {
        // The seed's first store is both where the phone is placed and the store whose street and
        // number must be listed.
        JsonObject store = Screens.array("stores").get(0).getAsJsonObject();
        Screens.phoneNear(store);

        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_stores, 0);
        MapActivity stores = app.next();
        // Street and number joined by one space, the number read as an integer from the seed.
        String street = store.get("street").getAsString() + " " + store.get("number").getAsInt();
        Screens.untilDrawn(stores, () -> Screens.shownText(stores, street) != null);
        // about 222 m north of the store: metres below a kilometre
        Screens.untilDrawn(stores, () -> Screens.showsTextStarting(stores, "222"));
    }

    @Test
    @Config(shadows = PaulistaGeocoder.class)
    public void aTypedAddressIsLookedUpOffTheMainThreadAndItsStoresListed() {
        Screens.phoneNear(Screens.array("stores").get(0).getAsJsonObject());
        AppDriver app = AppDriver.launch();
        ((NavigationView) app.current().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_stores, 0);
        MapActivity stores = app.next();
        // The first store's distance is shown before the search is typed, so the search starts
        // from a finished first listing.
        Screens.untilDrawn(stores, () -> Screens.showsTextStarting(stores, "222"));

        EditText search = stores.findViewById(R.id.edit_search);
        search.setText("Avenida Paulista");
        // Only an ENTER key-up is dispatched; it is what starts the lookup here.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // about 111 m north of the Paulista store
        Screens.untilDrawn(stores, () -> Screens.showsTextStarting(stores, "111"));
        // Compared with Boolean.FALSE: onMainThread stays null if the geocoder never ran, which
        // fails this check too.
        assertEquals(Boolean.FALSE, PaulistaGeocoder.onMainThread);
    }

    /** The device's geocoder: a little north of the seed's second store; it notes whether it ran on the main thread. */
    @Implements(Geocoder.class)
    public static class PaulistaGeocoder {
        /**
         * Static so the test can read what the screen's geocoder call set; null until that call.
         */
        static Boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // True only when the lookup runs on the main looper's thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            JsonObject store = Screens.array("stores").get(1).getAsJsonObject();
            Address address = new Address(new Locale("pt", "BR"));
            // 0.001 degrees of latitude is about 111 m north, the distance the test waits for.
            address.setLatitude(store.get("latitude").getAsDouble() + 0.001);
            address.setLongitude(store.get("longitude").getAsDouble());
            // One address whatever name or maxResults is asked.
            return Collections.singletonList(address);
        }
    }
}
