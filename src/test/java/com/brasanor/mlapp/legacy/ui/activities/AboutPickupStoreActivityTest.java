/*
 * Starts the app from a product deep link, with the phone placed near the seed's first store, and
 * clicks the store line the product page shows. It checks that the map screen lists that store's
 * street and number, comes back, and opens the pickup explanation, whose action bar title is
 * checked. The store line is rebuilt from the seed's fields, so it must match the page's format
 * exactly.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/**
 * A product's page names the nearest store that has it, which opens the stores that have it; and, as the
 * product can be picked up in a store, it explains the pickup.
 */
@RunWith(BackendTestRunner.class)
public class AboutPickupStoreActivityTest {

    @Test
    public void aProductsPageNamesTheNearestStoreWithItAndExplainsThePickup() {
        JsonObject store = Screens.array("stores").get(0).getAsJsonObject();
        Screens.phoneNear(store);
        AppDriver app = AppDriver.launch("com.brasanor.mlapp://produto/1000001");
        ProductDetailActivity detail = app.current();

        // The line's format is "street, number - city/district", with every field taken from the
        // seed's first store.
        Screens.click(detail, store.get("street").getAsString() + ", " + store.get("number").getAsInt() + " - "
                + store.get("city").getAsString() + "/" + store.get("district").getAsString());
        MapActivity stores = app.next();
        String street = store.get("street").getAsString() + " " + store.get("number").getAsInt();
        Screens.untilDrawn(stores, () -> Screens.shownText(stores, street) != null);
        // Finishing the map and going back makes the product page current again before its pickup
        // text is clicked.
        stores.finish();
        app.back();

        Screens.click(detail, detail.getString(R.string.product_pickup_store));
        AboutPickupStoreActivity about = app.next();
        assertEquals(about.getString(R.string.about_pickup_store_title), about.getSupportActionBar().getTitle().toString());
    }
}
