/*
 * Keeps the user's chosen search terms in a list loaded once from Paper storage, and writes the
 * whole list back after each change, with the newest terms first.
 */
package com.brasanor.mlapp.features.search.infrastructure;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PersistantTermsStorage implements SearchedTermsStorage {
    private static final String KEY_TERMS = "paper.db.terms";

    private List<String> cache = Paper.book().read(KEY_TERMS, new ArrayList<>());

    @Override
    public Observable<String> searchedTerms() {
        return Observable.from(cache);
    }

    @Override
    public void save(String term) {
        // A term that is already present keeps its place instead of moving to the front, so the
        // list never holds duplicates.
        if (!cache.contains(term)) {
            cache.add(0, term);
        }
        Paper.book().write(KEY_TERMS, cache);
    }

    @Override
    public void clear(String term) {
        if (cache.remove(term)) {
            Paper.book().write(KEY_TERMS, cache);
        }
    }

    @Override
    public void clearAll() {
        cache.clear();
        Paper.book().write(KEY_TERMS, cache);
    }
}
