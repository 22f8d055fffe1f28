package com.brasanor.mlapp.features.search.domain;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Use case to save user selected term to the storage.
 * <p>
 * See: {@link SearchResultsSource#saveChoosedTerm(String)}
 */
@Singleton
public class SaveNewChoosedTerm {
    private SearchResultsSource source;

    @SuppressWarnings("unused")
    public SaveNewChoosedTerm() {
    }

    @Inject
    public SaveNewChoosedTerm(SearchResultsSource source) {
        this.source = source;
    }

    /**
     * No-op when no source was injected.
     */
    public void saveTerm(String term) {
        if (source != null) {
            source.saveChoosedTerm(term);
        }
    }
}
