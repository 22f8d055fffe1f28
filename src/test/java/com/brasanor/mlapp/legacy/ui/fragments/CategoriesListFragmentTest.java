/*
 * The test reads the first seeded department, that department's first subcategory and the
 * subcategory's products, then walks the same path on screen. It selects the home's second tab,
 * taps the department name, taps the subcategory name and reaches the product list. The list must
 * show the first product's title and the subcategory's name. Names come from the seed, so the test
 * follows the seed data.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.design.widget.TabLayout;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Home's departments tab lists the departments; one opens to its subcategories, and a subcategory opens the
 * list of its products.
 */
@RunWith(BackendTestRunner.class)
public class CategoriesListFragmentTest {

    @Test
    public void aDepartmentOpensItsSubcategoriesAndASubcategoryItsProducts() {
        JsonObject department = Screens.array("categories").get(0).getAsJsonObject();
        JsonObject subcategory = department.getAsJsonArray("subcategories").get(0).getAsJsonObject();
        // The subcategory's products are looked up by its id, so the title awaited below is one
        // that list should show.
        List<JsonObject> products = Screens.products("subcategory", subcategory.get("id").getAsString());

        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab, index 1, is selected just above; its department name is waited for
        // before the tap.
        Screens.untilDrawn(home, () -> Screens.shownText(home, department.get("name").getAsString()) != null);

        Screens.click(home, department.get("name").getAsString());
        // The subcategory is tapped on the home screen itself, with no app.next() in between, so
        // the subcategories show in place.
        Screens.click(home, subcategory.get("name").getAsString());
        ProductActivity list = app.next();
        // The first product's title is awaited in the list, since the products may load after the
        // screen opens.
        AppIdle.until(() -> Screens.shownText(list, products.get(0).get("title").getAsString()) != null);
        assertTrue(AppDriver.texts(list).contains(subcategory.get("name").getAsString()));
    }
}
