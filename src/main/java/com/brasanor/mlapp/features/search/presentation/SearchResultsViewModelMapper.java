/*
 * Converts domain search results into view models and orders them by result type.
 */
package com.brasanor.mlapp.features.search.presentation;

import com.brasanor.mlapp.features.search.domain.SearchResult;

public class SearchResultsViewModelMapper {

    public static SearchResultViewModel toViewModel(SearchResult searchResult) {
        int type = searchResult.isAlreadySearched() ? SearchResultViewModel.TYPE_FROM_HISTORY :
                SearchResultViewModel.TYPE_NEW_SEARCH;
        return new SearchResultViewModel(searchResult.getKeyword(), type);
    }

    // History results come first
    public static int sorter(SearchResultViewModel lhs, SearchResultViewModel rhs) {
        // Compares types in ascending order: history (0) against new (1) gives -1, the reverse
        // gives 1, and equal types give 0.
        return lhs.resultType() < rhs.resultType() ? -1 : (lhs.resultType() == rhs.resultType() ? 0 : 1);
    }

}
