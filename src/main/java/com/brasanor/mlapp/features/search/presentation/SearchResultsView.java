package com.brasanor.mlapp.features.search.presentation;

import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.List;

/**
 * Also gets loading and empty state callbacks; the presenter calls them only while a view is
 * attached.
 */
public interface SearchResultsView extends LoadingContentView, EmptyStateView {

    /**
     * Show a list of already searched and new results, with the
     * already searched terms first.
     * */
    void displayResults(List<SearchResultViewModel> sortedResults);
}
