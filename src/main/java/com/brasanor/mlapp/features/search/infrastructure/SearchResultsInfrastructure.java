/*
 * Merges the user's stored terms with network autocomplete suggestions into one stream of
 * SearchResult values, and passes save and clear calls straight to the terms storage. History
 * matches come first and are marked as already searched. Network suggestions follow only for
 * keywords longer than two characters. Both sources subscribe on the injected IO scheduler, and
 * repeated keywords are dropped so that a history entry wins over the same network suggestion.
 */
package com.brasanor.mlapp.features.search.infrastructure;

import com.brasanor.mlapp.features.search.domain.SearchResult;
import com.brasanor.mlapp.features.search.domain.SearchResultsSource;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.utils.Preconditions;

import rx.Observable;
import rx.Scheduler;

/**
 * Class that works as an adapter from the application business rules
 * and the network, database dialogue. Here we have the decision of what
 * goes to the view and what is ignored.
 */
public class SearchResultsInfrastructure implements SearchResultsSource {
    private static final int FROM_HISTORY_LIMIT = 15;
    private static final int FROM_SEARCH_LIMIT = 5;
    /**
     * A keyword needs more than this many characters to reach the network: "ab" stays
     * history-only, while "abc" also queries the API.
     */
    private static final int WEB_SEARCH_BIAS = 2;
    private static final boolean FROM_HISTORY = true;
    private static final boolean FROM_SEARCH = false;

    private SearchedTermsStorage termsStorage;
    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public SearchResultsInfrastructure(final SearchedTermsStorage termsStorage, final ApiGee apiGee,
                                       final Scheduler ioScheduler) {
        this.termsStorage = termsStorage;
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<SearchResult> fetchTerm(String keyword) {
        final Observable<SearchResult> persistedTerms = termsStorage
                .searchedTerms()
                .subscribeOn(ioScheduler)
                .filter(term -> !Preconditions.isNullOrEmpty(term))
                .filter(term -> term.toUpperCase().contains(keyword.toUpperCase()))
                .take(FROM_HISTORY_LIMIT)
                .map(term -> new SearchResult(term, FROM_HISTORY));

        final Observable<SearchResult> allTerms;
        if (!Preconditions.isNullOrEmpty(keyword) && keyword.length() > WEB_SEARCH_BIAS) {
            final Observable<SearchResult> networkTerms = apiGee
                    .searchTerms(keyword, FROM_SEARCH_LIMIT)
                    .subscribeOn(ioScheduler)
                    .map(payload -> payload.getResults())
                    .flatMap(results -> Observable.from(results))
                    .filter(autocomplete -> SearchResultValidations.validate(autocomplete))
                    .map(autocomplete -> new SearchResult(autocomplete.name, FROM_SEARCH))
                    .onErrorResumeNext(Observable.empty());
            // concat finishes the history stream before it subscribes to the network one. distinct
            // keeps the first keyword it sees, so history wins. The comparison is exact, so "Bike"
            // and "bike" both appear.
            allTerms = Observable.concat(persistedTerms, networkTerms)
                    .distinct(result -> result.getKeyword());
        } else {
            allTerms = persistedTerms
                    .distinct(result -> result.getKeyword());
        }

        return allTerms;
    }

    @Override
    public void saveChoosedTerm(String term) {
        termsStorage.save(term);
    }

    @Override
    public void clearAllCache() {
        termsStorage.clearAll();
    }

    @Override
    public void clearCachedTerm(String term) {
        termsStorage.clear(term);
    }
}
