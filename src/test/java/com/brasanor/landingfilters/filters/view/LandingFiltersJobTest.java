/*
 * Drives the app from a landing page to its filters screen and back. The page's list is read by
 * the titles of its rows, an option on the filters screen is found by its exact text, and a click
 * goes to the nearest view that has a click listener. AppIdle.until waits for the loaded state at
 * each step. driver.next and driver.back move between the activities in the order they were
 * started.
 */
package com.brasanor.landingfilters.filters.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.mlapp.landing.view.LandingPageActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * From a landing page, the filters screen opens with the brands of the page's products; a brand chosen and
 * applied reloads the page with that brand's products only, and the filter bar counts it.
 */
@RunWith(BackendTestRunner.class)
public class LandingFiltersJobTest {

    /**
     * Reads titles only from rows the RecyclerView has laid out as children, skipping rows without
     * a product_title view. It counts what is on screen, not the adapter's items.
     */
    private static List<String> titles(Activity page) {
        RecyclerView list = page.findViewById(app.landingpage.R.id.list_items);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(app.landingpage.R.id.product_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The view showing exactly [text] under [root], or null. */
    private static View withText(View root, String text) {
        // This is a depth-first search: the root is tried first, then each child in order, and the
        // first match wins. contentEquals compares against the TextView's CharSequence without
        // turning it into a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }

    @Test
    public void aBrandChosenOnTheFiltersScreenReloadsTheLandingPageWithIt() {
        AppDriver driver = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_SELECTION_ID, "mais-vendidos").putExtra("extra.title", "Mais vendidos"));
        Activity page = driver.current();
        // The selection opens with four products.
        AppIdle.until(() -> titles(page).size() == 4);

        page.findViewById(app.landingpage.R.id.filter_container).performClick();
        Activity filters = driver.next();
        assertEquals(LandingFiltersActivity.class, filters.getClass());
        View root = filters.findViewById(mz.resources.R.id.filters);
        // The option's text is a brand name followed by its count of products on the page, here
        // one.
        AppIdle.until(() -> withText(root, "Samsung (1)") != null);
        click(withText(root, "Samsung (1)"));
        // settle lets the click's work finish before apply is pressed.
        AppIdle.settle();
        filters.findViewById(mz.resources.R.id.apply_filters).performClick();
        // back must return to the landing page's activity.
        assertNotNull(driver.back());

        // After applying, the page reloads down to one product, and the filter count label shows
        // one filter.
        AppIdle.until(() -> titles(page).size() == 1);
        assertEquals("[Smartphone Galaxy A15 128GB]", titles(page).toString());
        assertEquals("1", ((TextView) page.findViewById(app.landingpage.R.id.label_filter_count)).getText().toString());
    }
}
