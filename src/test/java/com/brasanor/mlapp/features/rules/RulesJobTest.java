/*
 * Opens the rules screen through the home drawer's menu item and compares what it shows with the
 * rules seeded into TestBackend's state. The seeded JSON array is the expected data. Its size sets
 * how many rows must appear, and its second entry supplies the subtitle checked in the list and
 * the title and text checked on the detail screen.
 */
package com.brasanor.mlapp.features.rules;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.rules.ui.RuleDetailActivity;
import com.brasanor.mlapp.features.rules.ui.RulesActivity;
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
 * From home's drawer, the promotion rules list shows the stand-in's rules and a tapped one opens its text.
 */
@RunWith(BackendTestRunner.class)
public class RulesJobTest {

    @Test
    public void listsTheRulesAndOpensOne() {
        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_rules, 0);

        RulesActivity rules = app.next();
        RecyclerView list = (RecyclerView) rules.findViewById(R.id.recycler_rules);
        JsonArray seeded = TestBackend.state().seed.getAsJsonArray("rules");
        // Waits until every seeded rule has a row. Child index 1 below then matches seeded index
        // 1, which requires the list to keep the seed's order and all rows to be attached.
        AppIdle.until(() -> list.getChildCount() == seeded.size());
        JsonObject second = seeded.get(1).getAsJsonObject();
        assertTrue(AppDriver.texts(rules).contains(second.get("list_subtitle").getAsString()));

        list.getChildAt(1).performClick();
        RuleDetailActivity detail = app.next();
        assertEquals(second.get("text_title").getAsString(), ((TextView) detail.findViewById(R.id.rule_third_title)).getText().toString());
        assertEquals(second.get("text").getAsString(), ((TextView) detail.findViewById(R.id.rule_text)).getText().toString());
    }
}
