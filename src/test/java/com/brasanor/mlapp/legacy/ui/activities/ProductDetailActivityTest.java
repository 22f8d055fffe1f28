/*
 * Two tests open the first product of a subcategory's grid and reach its detail screen. The first
 * checks the tabs, the title, the picture count and add-to-basket; the second checks that Back
 * returns the very same list. Expected values come from the seeded products through
 * Screens.products, so the tests follow the seed data; the first tab's label is the only fixed
 * string.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The legacy product detail: a product tapped in a list opens its page with its pictures, its tabs (overview,
 * technical details, reviews) and "add to basket", which puts it in the basket; Back returns to the list.
 */
@RunWith(BackendTestRunner.class)
public class ProductDetailActivityTest {

    @Test
    public void aTappedProductShowsItsPicturesAndTabsAndGoesToTheBasket() {
        // The test expects the first seeded product of subcategory TVLE to be the grid's first
        // tile; its title and its images array are the values checked below.
        JsonObject tv = Screens.products("subcategory", "TVLE").get(0);
        String title = tv.get("title").getAsString();

        AppDriver app = AppDriver.launch();
        ProductActivity list = Screens.openSubcategory(app, "TV e Vídeo", "TVs LED");
        Screens.tapFirstRow((GridView) list.findViewById(R.id.grid_view));
        app.next();
        // The activity from app.next() is dropped; only the one app.follow() returns is used as
        // the detail screen.
        ProductDetailActivity detail = app.follow();

        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // The wait uses ">= 3" rather than "== 3", so extra tabs would still pass while the three
        // named tabs are required.
        AppIdle.until(() -> tabs.getTabCount() >= 3);
        assertEquals("VISÃO GERAL", tabs.getTabAt(0).getText().toString());
        assertEquals(title, detail.getSupportActionBar().getTitle().toString());
        ViewPager pictures = detail.findViewById(R.id.product_images_pager);
        // The pager must hold exactly one page per entry of the product's images array; for
        // example, three images mean a count of 3.
        AppIdle.until(() -> pictures.getAdapter() != null
                && pictures.getAdapter().getCount() == tv.getAsJsonArray("images").size());

        Screens.click(detail, detail.getString(R.string.product_add_to_cart));
        BasketActivity basket = app.next();
        // The basket is matched on text that starts with the title, so a row that adds more after
        // the title still passes.
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, title));
    }

    @Test
    public void backFromTheDetailReturnsToTheList() {
        AppDriver app = AppDriver.launch();
        ProductActivity list = Screens.openSubcategory(app, "TV e Vídeo", "TVs LED");
        Screens.tapFirstRow((GridView) list.findViewById(R.id.grid_view));
        app.next();
        ProductDetailActivity detail = app.follow();

        detail.onBackPressed();
        // assertSame requires the list activity instance itself to come back, so a recreated list
        // would fail.
        assertSame(list, app.back());
    }
}
