package com.brasanor.mlapp.features.search.domain;

import rx.Observable;

/**
 * This is our interface towards search layer.
 * <p>
 * It is independent from any network or persistant storage dependency, work instead with simple constructs.
 */
public interface SearchResultsSource {
    /**
     * Fetch a search term and returns a list of possible search terms,
     * which can come from database or network API.
     * <p></p>
     * See {@link com.brasanor.mlapp.features.search.domain.SearchResult}
     *
     * @param keyword base keyword      users is trying to search.
     * @return the observable with possible search terms.
     */
    Observable<SearchResult> fetchTerm(String keyword);

    /**
     * Store new user choosed search term into persistance.
     *
     * @param term Term the user has choosed on the search view.
     */
    void saveChoosedTerm(String term);

    /**
     * Clear from presistance the cached search term.
     *
     * @param term term to remove
     */
    void clearCachedTerm(String term);

    /**
     * Clear from presistance all the cached search terms by user.
     */
    void clearAllCache();
}
