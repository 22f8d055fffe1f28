/*
 * Holds a search term with a result type, 0 for a term from history and 1 for a new search, which
 * the mapper sorts on.
 */
package com.brasanor.mlapp.features.search.presentation;

public class SearchResultViewModel {

    public static final int TYPE_FROM_HISTORY = 0;
    public static final int TYPE_NEW_SEARCH = 1;

    String term;
    int resultType;

    public SearchResultViewModel(String term, int resultType) {
        this.term = term;
        this.resultType = resultType;
    }

    public String term() {
        return term;
    }

    public int resultType() {
        return resultType;
    }
}
