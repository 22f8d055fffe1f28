package com.brasanor.mlapp.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The newer home: its first tab shows the store's offers; the bottom navigation switches to the wishlist. */
@RunWith(BackendTestRunner.class)
public class HomeJobTest {

    private static List<String> titles(Iterable<String> ids) {
        List<String> titles = new ArrayList<>();
        for (String id : ids) titles.add(TestBackend.state().products.get(id).get("title").getAsString());
        return titles;
    }

    @Test
    public void opensOnTheOffersAndSwitchesToTheWishlist() {

        String customerId = TestLogin.seededCustomer().getId();
        HomeActivity home = AppDriver.start(
                new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)).current();

        List<String> offerIds = new ArrayList<>();
        for (JsonElement e : TestBackend.state().seed.getAsJsonObject("selections").getAsJsonObject("ofertas")
                .getAsJsonArray("products")) {
            offerIds.add(e.getAsString());
        }
        List<String> offers = titles(offerIds);
        assertFalse(offers.isEmpty());
        AppIdle.until(() -> AppDriver.texts(home).containsAll(offers));
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());

        tabs.setSelectedItemId(R.id.tab_wishlist);
        List<String> wished = titles(TestBackend.state().wishlists.get(customerId));
        assertFalse(wished.isEmpty());
        AppIdle.until(() -> AppDriver.texts(home).containsAll(wished) && !AppDriver.texts(home).contains(offers.get(0)));
    }
}
