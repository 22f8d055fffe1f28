/*
 * Opens RulesActivity, waits until it shows one row per entry of the seed's "rules" array, taps
 * the second row, and checks that RuleDetailsActivity shows that rule's "text" and puts its
 * "text_title" in rule_third_title.
 */
package com.brasanor.mlapp.rules.list.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.rules.details.view.RuleDetailsActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Rules (newer screens): the promotion rules come from the stand-in's labs server; a tapped one opens its text. */
@RunWith(BackendTestRunner.class)
public class RulesJobTest {

    @Test
    public void listsTheRulesAndOpensOne() {
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), RulesActivity.class));
        RulesActivity rules = app.current();
        RecyclerView list = rules.findViewById(R.id.recycler_rules);
        JsonArray seeded = TestBackend.state().seed.getAsJsonArray("rules");
        // getChildCount counts only laid-out rows, so the wait needs every seeded rule on screen
        // at once.
        AppIdle.until(() -> list.getChildCount() == seeded.size());
        JsonObject second = seeded.get(1).getAsJsonObject();

        // Index 1 is the second rule, matching seeded.get(1).
        list.getChildAt(1).performClick();
        RuleDetailsActivity details = app.next();
        // The body text loads after the details screen opens, hence the wait before checking the
        // title.
        AppIdle.until(() -> AppDriver.texts(details).contains(second.get("text").getAsString()));
        assertEquals(second.get("text_title").getAsString(), ((TextView) details.findViewById(R.id.rule_third_title)).getText().toString());
    }
}
