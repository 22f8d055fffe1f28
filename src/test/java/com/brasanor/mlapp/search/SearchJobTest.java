/*
 * Drives the search screen through AppDriver: each test opens SearchActivity from an intent, types
 * into its search field, and waits with AppIdle.until for the suggestion list to show the expected
 * rows before it acts or asserts. The helpers rows and rowView read the suggestion_text of each
 * child the RecyclerView has laid out. They therefore see only rows on screen, not the adapter's
 * full data. The history check types into a second screen opened from the same intent.
 */
package com.brasanor.mlapp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.filters.models.presentation.models.Filter;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.search.materialsearchview.MlSearchView;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Search (newer screen): type a term, see the service's suggestions, open the results; the term joins the history. */
@RunWith(BackendTestRunner.class)
public class SearchJobTest {

    @Test
    public void typeATermChooseASuggestionAndFindItInTheHistory() {
        // The intent is kept so the history check can later open a fresh search screen, not reuse
        // the one that made the search.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class);
        AppDriver app = AppDriver.start(open);
        SearchActivity search = app.current();
        EditText input = search.findViewById(R.id.searchTextView);
        RecyclerView list = search.findViewById(R.id.suggestion_list);

        // Four letters should bring back the full product term, and the wait succeeds only once
        // that exact lowercase row is on screen.
        input.setText("gela");
        AppIdle.until(() -> rows(list).contains("geladeira frost free 375l"));

        // rowView throws an AssertionError that lists every visible row when the term is missing,
        // so a failure shows what was actually suggested.
        rowView(list, "geladeira frost free 375l").performClick();
        // app.next() yields the activity the click started; the results screen must be
        // ProductActivity, and it shows the title with its own capitalisation.
        Activity results = app.next();
        assertTrue(results instanceof ProductActivity);
        AppIdle.until(() -> AppDriver.texts(results).contains("Geladeira Frost Free 375L"));

        // On the new screen a two-letter prefix must give exactly one row, the term chosen above,
        // which shows the choice was stored in the history.
        SearchActivity again = AppDriver.start(open).current();
        EditText field = again.findViewById(R.id.searchTextView);
        RecyclerView history = again.findViewById(R.id.suggestion_list);
        field.setText("ge");
        AppIdle.until(() -> rows(history).size() == 1);
        assertEquals("geladeira frost free 375l", rows(history).get(0));
    }

    @Test
    public void aHintSetInTheLayoutShowsInTheField() {
        SearchActivity search = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class)).current();
        // The AttributeSet carries only android:hint, as a layout would supply it, so the view is
        // built through its two-argument constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.hint, "Buscar na loja").build();

        MlSearchView view = new MlSearchView(search, attrs);
        // initialize receives the activity's router, tracker and presenter before the inner field
        // is read.
        view.initialize(search.getRouter(), search.getTracker(), search.getPresenter());

        assertEquals("Buscar na loja", ((EditText) view.findViewById(R.id.searchTextView)).getHint().toString());
    }

    @Test
    public void suggestionsInACategoryKeepTheSwipeToDelete() {
        // One categories filter is passed as a parcelable ArrayList under extra.filters, so the
        // screen starts scoped to a category.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class)
                .putParcelableArrayListExtra("extra.filters", new ArrayList<>(Collections.singletonList(new Filter("categories", "ED"))));
        SearchActivity search = AppDriver.start(open).current();
        RecyclerView list = search.findViewById(R.id.suggestion_list);

        ((EditText) search.findViewById(R.id.searchTextView)).setText("gela");
        AppIdle.until(() -> rows(list).contains("geladeira frost free 375l"));

        // Exactly one item decoration must be attached, and it must be the ItemTouchHelper that
        // provides swipe-to-delete.
        assertEquals(1, list.getItemDecorationCount());
        assertTrue(list.getItemDecorationAt(0) instanceof ItemTouchHelper);
    }

    /**
     * Returns an empty list when no rows are laid out, so an until condition stays false instead
     * of throwing.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> terms = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            terms.add(((TextView) list.getChildAt(i).findViewById(R.id.suggestion_text)).getText().toString());
        }
        return terms;
    }

    private static android.view.View rowView(RecyclerView list, String term) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (term.equals(((TextView) row.findViewById(R.id.suggestion_text)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + term + " in " + rows(list));
    }
}
