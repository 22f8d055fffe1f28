/*
 * Drives the landing-page activity through AppDriver, using intents built here, and reads what the
 * page shows. titles walks the product RecyclerView's attached rows. awaitProducts polls that list
 * through AppIdle until the expected number of rows appears, because the list fills only after the
 * activity has started. Each test opens a fresh page and waits for it, then checks row titles, the
 * sort dialog's options, or the empty state and the activity its button starts.
 */
package com.brasanor.mlapp.landing.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The landing page (nothing in the program starts it: its launch intent) lists a selection's products from the
 * backend stand-in, in the sort chosen; a search that finds nothing shows the empty state, whose button goes home.
 */
@RunWith(BackendTestRunner.class)
public class LandingPageJobTest {

    static Activity open(Intent intent) {
        // Starts the intent and returns the activity AppDriver reports as current, before any of
        // its data has loaded.
        return AppDriver.start(intent).current();
    }

    static Intent selection(String id, String title) {
        // The selection id goes under the activity's constant and the title under the literal key
        // "extra.title"; the first test expects that title among the page's shown texts.
        return new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_SELECTION_ID, id).putExtra("extra.title", title);
    }

    /** The titles of the product rows shown, first to last. */
    static List<String> titles(Activity page) {
        RecyclerView list = page.findViewById(app.landingpage.R.id.list_items);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so a row scrolled out of the list is not counted; the
        // expected counts assume every row is laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(app.landingpage.R.id.product_title);
            // A child without a product_title view is skipped instead of failing the walk.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    static void awaitProducts(Activity page, int count) {
        // Polls until exactly count titles are shown; a list that settles on more or fewer rows
        // never meets the condition.
        AppIdle.until(() -> titles(page).size() == count);
    }

    @Test
    public void aSelectionsLandingPageListsItsProducts() {
        Activity page = open(selection("mais-vendidos", "Mais vendidos"));
        awaitProducts(page, 4);
        assertEquals("[Smartphone Galaxy A15 128GB, Smart TV LED 43\" Full HD, Geladeira Frost Free 375L, "
                + "Sofá 3 Lugares Retrátil]", titles(page).toString());
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("Mais vendidos"));
    }

    @Test
    public void theChosenSortReordersTheList() {
        Activity page = open(selection("mais-vendidos", "Mais vendidos"));
        awaitProducts(page, 4);
        TextView sort = page.findViewById(app.landingpage.R.id.txt_sort);
        sort.performClick();
        // Lets the click open its dialog before ShadowDialog is asked for the latest one.
        AppIdle.settle();

        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 4 of the options adapter must be the name A-Z sort; the click then passes that
        // row's view, position 4 and id 4.
        assertEquals("Nome (A-Z)", options.getAdapter().getItem(4));
        options.performItemClick(options.getAdapter().getView(4, null, options), 4, 4);

        // Waiting on the size alone would pass before the reorder, since four rows are already
        // shown; a first title starting with "Geladeira" marks the sorted list.
        AppIdle.until(() -> titles(page).size() == 4 && titles(page).get(0).startsWith("Geladeira"));
        assertEquals("[Geladeira Frost Free 375L, Smart TV LED 43\" Full HD, Smartphone Galaxy A15 128GB, "
                + "Sofá 3 Lugares Retrátil]", titles(page).toString());
        // The sort label takes the chosen option's text.
        assertEquals("Nome (A-Z)", sort.getText().toString());
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyStateWhoseButtonGoesHome() {
        AppDriver driver = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_FROM_SEARCH, "xyzzy"));
        Activity page = driver.current();
        TextView description = page.findViewById(app.landingpage.R.id.empty_state_description);
        // The empty-state view exists from the start and is only shown once the search finds
        // nothing, so the wait is on isShown and not on its presence.
        AppIdle.until(() -> description.isShown());
        assertEquals("Nenhum produto encontrado para “xyzzy”", description.getText().toString());

        page.findViewById(app.landingpage.R.id.button_go_home).performClick();
        // driver.next() gives the activity the button started; only its class is checked.
        assertEquals(com.brasanor.mlapp.legacy.ui.activities.HomeActivity.class, driver.next().getClass());
    }
}
