/*
 * Drives the search screen as the view half of a presenter pair. The injected presenter is
 * attached in onCreate and detached in onDestroy, and in between it calls back displayResults and
 * the loading and empty-state methods. Every edit of the text box goes to
 * presenter.searchWithTerm, and so does one run at start with the current text. A chosen row or
 * the keyboard's search key ends in openResults, which records the trimmed term through
 * submitQuery and opens ProductActivity with it.
 */
package com.brasanor.mlapp.features.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.search.presentation.SearchResultViewModel;
import com.brasanor.mlapp.features.search.presentation.SearchResultsPresenter;
import com.brasanor.mlapp.features.search.presentation.SearchResultsView;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Search screen opened from the home: typing a term lists the recent terms that match it and, from
 * the third letter on, the suggestions of the search service; choosing one (or confirming the
 * typed term) stores it in the history and opens the product list for it.
 */
public class SearchByTermsActivity extends BaseActivity implements SearchResultsView,
        SearchResultsAdapter.OnSearchResultListener {

    /**
     * Null until onCreate injects it, so nothing may call the presenter before that.
     */
    @Inject SearchResultsPresenter presenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.input_search) EditText inputSearch;
    @Bind(R.id.recyclerview_search_results) RecyclerView results;
    @Bind(R.id.progress) ProgressBar progress;
    @Bind(R.id.view_empty_state) View viewEmptyState;

    private SearchResultsAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_by_terms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, which would otherwise be called on a null field.
        MLApplication.get().coreComponent().inject(this);
        presenter.attach(this);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter = new SearchResultsAdapter(this);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per change, so each typed or deleted letter starts a new search with
                // the whole text.
                presenter.searchWithTerm(s.toString());
            }
        });
        inputSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; any other action returns false and
            // keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                openResults(inputSearch.getText().toString());
                return true;
            }
            return false;
        });

        // Fills the list for whatever text the box already holds, so results can show before the
        // first edit; the call is made even when the box is empty.
        presenter.searchWithTerm(inputSearch.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Detached before the base class is destroyed, mirroring the attach in onCreate.
        presenter.dettach();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_by_terms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_clear_history) {
            // Handled here and reported as consumed; any other item falls through to the base
            // class.
            presenter.clearSearchResults();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displayResults(List<SearchResultViewModel> sortedResults) {
        adapter.setResults(sortedResults);
    }

    @Override
    public void showLoadingContent() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        viewEmptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        viewEmptyState.setVisibility(View.GONE);
    }

    @Override
    public void onResultChosen(SearchResultViewModel result) {
        openResults(result.term());
    }

    @Override
    public void onRemoveFromHistory(SearchResultViewModel result) {
        // Reruns the search for the current text right after the removal, so the list is rebuilt
        // without waiting for another edit.
        presenter.removeCachedTerm(result.term());
        presenter.searchWithTerm(inputSearch.getText().toString());
    }

    private void openResults(String term) {
        // Trims before the check, so "  tv " becomes "tv", and a blank or whitespace-only term
        // returns without recording or opening anything.
        String keyword = term.trim();
        if (keyword.isEmpty()) {
            return;
        }
        // The term is recorded through the presenter before ProductActivity starts with the same
        // trimmed keyword.
        presenter.submitQuery(keyword);
        startActivity(ProductActivity.launchIntent(this, keyword));
    }
}
