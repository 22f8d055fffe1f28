/*
 * Event object wrapping the list of AutocompleteResult given at construction; getResults returns
 * that same list reference.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.AutocompleteResult;

import java.util.List;

public class OnSearchResultsLoaded {
    List<AutocompleteResult> results;

    public OnSearchResultsLoaded(List<AutocompleteResult> results) {
        this.results = results;
    }

    public List<AutocompleteResult> getResults() {
        return results;
    }
}
