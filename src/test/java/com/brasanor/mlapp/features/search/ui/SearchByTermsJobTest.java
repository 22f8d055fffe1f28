/*
 * Walks the search flow through the running app. It opens the search screen from home's floating
 * button, types a partial term and waits for a suggestion row, then opens that row's results. It
 * then comes back and clears the input, expecting the chosen term listed once with its remove icon
 * showing. rows and row read the term TextView of each attached row: rows returns the visible
 * terms in order, and row fails with the current terms when none matches.
 */
package com.brasanor.mlapp.features.search.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the home's search button, type a term, see the suggestions, open the results; the term is kept. */
@RunWith(BackendTestRunner.class)
public class SearchByTermsJobTest {

    @Test
    public void typeATermChooseASuggestionAndFindItAmongTheRecentTerms() {
        AppDriver app = AppDriver.launch();
        app.current().findViewById(R.id.floating_action_button).performClick();
        SearchByTermsActivity search = app.next();
        EditText input = (EditText) search.findViewById(R.id.input_search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview_search_results);

        input.setText("gela");
        AppIdle.until(() -> rows(list).contains("geladeira frost free 375l"));

        row(list, "geladeira frost free 375l").performClick();
        Activity results = app.next();
        assertTrue(results instanceof ProductActivity);
        AppIdle.until(() -> AppDriver.texts(results).contains("Geladeira Frost Free 375L"));

        // Finishes the results and moves the driver back so the search activity is current again
        // before its input is cleared.
        results.finish();
        app.back();
        input.setText("");
        // With the input empty, exactly one row is expected: the term chosen above.
        AppIdle.until(() -> rows(list).size() == 1);
        assertEquals("geladeira frost free 375l", rows(list).get(0));
        assertEquals(View.VISIBLE, row(list, "geladeira frost free 375l").findViewById(R.id.image_remove_term).getVisibility());
    }

    private static List<String> rows(RecyclerView list) {
        List<String> terms = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            terms.add(((TextView) list.getChildAt(i).findViewById(R.id.text_search_term)).getText().toString());
        }
        return terms;
    }

    private static View row(RecyclerView list, String term) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (term.equals(((TextView) row.findViewById(R.id.text_search_term)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + term + " in " + rows(list));
    }
}
