/*
 * Launches the app and opens the FAQ from the home drawer's menu. It then waits for the question
 * list to fill from the test backend's seed and compares a question and its answer with the seeded
 * FAQ entries.
 */
package com.brasanor.mlapp.features.faq;

import android.support.design.widget.NavigationView;
import android.widget.ExpandableListView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.faq.ui.FAQActivity;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From home's drawer, the FAQ lists the stand-in's questions and a tapped question shows its answer.
 */
@RunWith(BackendTestRunner.class)
public class FAQJobTest {

    @Test
    public void readsTheQuestionsAndAnAnswer() {
        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        NavigationView drawer = (NavigationView) home.findViewById(R.id.navigation_view);
        // Triggering the menu item directly runs its action without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.drawer_faq, 0);

        FAQActivity faq = app.next();
        ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.listview_faq);
        JsonArray seeded = TestBackend.state().seed.getAsJsonArray("faq");
        // The list fills after loading, so the test waits until the adapter holds as many groups
        // as the seed has entries.
        AppIdle.until(() -> list.getExpandableListAdapter().getGroupCount() == seeded.size());
        JsonObject second = seeded.get(1).getAsJsonObject();
        // The group at index 1 must be the second seeded question, which requires the adapter to
        // keep the seed's order.
        assertEquals(second.get("question").getAsString(), list.getExpandableListAdapter().getGroup(1));

        list.expandGroup(1);
        // Settling lets the expanded child view lay out before its text is searched.
        AppIdle.settle();
        assertTrue(AppDriver.texts(faq).contains(second.get("answer").getAsString()));
    }
}
