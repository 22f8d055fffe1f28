/*
 * Opens WorldNavigationActivity directly with a world source extra and checks its content, its
 * bottom bar's colours and its back handling. open builds the intent and returns the started
 * activity, so each test works on a fresh screen. The expected products are every product in
 * TestBackend's state whose category equals the source.
 */
package com.brasanor.mlapp.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.content.res.ColorStateList;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** World navigation (newer home): a world's page shows its department's products, on the catalog tab of its light bottom bar. */
@RunWith(BackendTestRunner.class)
public class WorldNavigationJobTest {

    private WorldNavigationActivity open(String source) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorldNavigationActivity.class)
                .putExtra("extra.world.source", source);
        return AppDriver.start(intent).current();
    }

    @Test
    public void aWorldShowsItsDepartmentsProducts() {
        WorldNavigationActivity world = open("TV");
        List<String> expected = new ArrayList<>();
        for (JsonObject p : TestBackend.state().products.values()) {
            // A product with no category would throw here, since JsonObject.get returns null for a
            // missing member.
            if ("TV".equals(p.get("category").getAsString())) expected.add(p.get("title").getAsString());
        }
        assertFalse(expected.isEmpty());
        // Besides all matching titles, also waits for the department heading text.
        AppIdle.until(() -> AppDriver.texts(world).containsAll(expected) && AppDriver.texts(world).contains("TV e Vídeo"));
        BottomNavigationView tabs = world.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.tab_catalog, tabs.getSelectedItemId());
    }

    @Test
    public void theBottomBarIsLightAndItsOtherTabsShowOnIt() {
        BottomNavigationView tabs = open("TV").findViewById(R.id.bottom_navigation_view);
        // The bar's background is expected to be a MaterialShapeDrawable; its fill colour is read
        // from the default state.
        ColorStateList fill = ((MaterialShapeDrawable) tabs.getBackground()).getFillColor();
        assertNotNull(fill);
        int background = fill.getDefaultColor();
        // Luminance above 0.5 on Color.luminance's 0 to 1 scale counts as light.
        assertTrue(Color.luminance(background) > 0.5f);
        // Icon and label default colours must differ from the background so the unselected tabs
        // stay visible on it.
        assertNotEquals(background, tabs.getItemIconTintList().getDefaultColor());
        assertNotEquals(background, tabs.getItemTextColor().getDefaultColor());
    }

    @Test
    public void backOnAnotherTabReturnsToTheWorldTab() {
        WorldNavigationActivity world = open("TV");
        BottomNavigationView tabs = world.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.tab_menu);
        AppIdle.settle();

        // The first back press on the menu tab only returns to the catalog tab; the second one,
        // from the catalog tab, finishes the activity.
        world.onBackPressed();
        assertEquals(R.id.tab_catalog, tabs.getSelectedItemId());
        assertFalse(world.isFinishing());
        world.onBackPressed();
        assertTrue(world.isFinishing());
    }
}
