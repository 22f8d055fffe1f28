package com.brasanor.mlapp.features.search.domain;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Use case to retrieve possible search terms for users to select.
 * The term output can be a previous user selected (and cached) search term
 * or a network fetched term.
 * <p>
 * See: {@link SearchResultsSource#fetchTerm(String)}
 */
@Singleton
public class RetrieveSearchResults {
    private SearchResultsSource source;

    @SuppressWarnings("unused")
    public RetrieveSearchResults() {
    }

    @Inject
    public RetrieveSearchResults(SearchResultsSource source) {
        this.source = source;
    }

    public Observable<SearchResult> searchFor(String term) {
        // Without a source, subscribers get an immediate completion with no items rather than an
        // error.
        return source == null ? Observable.empty() : source.fetchTerm(term);
    }
}
