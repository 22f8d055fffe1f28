/*
 * Places the phone near the first store of the served list, launches the app and opens the stores
 * screen from the drawer. It then waits until the screen shows that store's street with its
 * number, and the distance.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.design.widget.NavigationView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Nearby stores: from the drawer, the stores screen locates the phone and lists the stores near it, with
 * their distance.
 */
@RunWith(BackendTestRunner.class)
public class MapActivityTest {

    @Test
    public void theStoresNearThePhoneAreListed() {
        // The same store gives both the phone's position and the text checked, so the test follows
        // whatever data is served.
        JsonObject store = Screens.array("stores").get(0).getAsJsonObject();
        // The location is set before the launch, so it is already in place when the screen looks
        // for it.
        Screens.phoneNear(store);

        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_stores, 0);
        MapActivity stores = app.next();
        // Street and number joined by one space, e.g. a number of 100 gives the street's name
        // followed by " 100".
        String street = store.get("street").getAsString() + " " + store.get("number").getAsInt();
        Screens.untilDrawn(stores, () -> Screens.shownText(stores, street) != null);
        // about 222 m north of the store: metres below a kilometre
        Screens.untilDrawn(stores, () -> Screens.showsTextStarting(stores, "222"));
    }
}
