/*
 * Abstraction over the store of chosen terms that SearchResultsInfrastructure reads and updates.
 */
package com.brasanor.mlapp.features.search.infrastructure;

import rx.Observable;

public interface SearchedTermsStorage {
    Observable<String> searchedTerms();

    void save(String term);

    void clear(String term);

    void clearAll();
}
