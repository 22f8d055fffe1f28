package com.brasanor.mlapp.features.search.domain;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Use case to clear persistant storage from searched terms.
 * It can clear single terms or all the stuff.
 * <p>
 * See: {@link SearchResultsSource#clearAllCache()} {@link SearchResultsSource#clearCachedTerm(String)}
 */
@Singleton
public class ClearCachedSearchResults {
    /**
     * Null only when built through the no-argument constructor; every use-case method then does
     * nothing.
     */
    private SearchResultsSource source;

    @SuppressWarnings("unused")
    public ClearCachedSearchResults() {
    }

    @Inject
    public ClearCachedSearchResults(SearchResultsSource source) {
        this.source = source;
    }

    /**
     * Removes one stored term; silently skipped when no source was injected.
     */
    public void clear(String term) {
        if (source != null) {
            source.clearCachedTerm(term);
        }
    }

    public void clearAll() {
        if (source != null) {
            source.clearAllCache();
        }
    }
}
