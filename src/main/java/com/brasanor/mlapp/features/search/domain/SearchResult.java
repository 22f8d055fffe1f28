package com.brasanor.mlapp.features.search.domain;

/**
 * Representation for a possible search entry item to users.
 * <p> Data can be retrieved from searched cached history or
 * from a network search.
 */
public class SearchResult {
    // Term entry
    String keyword;
    // Indicates whether the entry has been searched by the user or is a live search option
    boolean alreadySearched;

    public SearchResult(String keyword, boolean alreadySearched) {
        this.keyword = keyword;
        this.alreadySearched = alreadySearched;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isAlreadySearched() {
        return alreadySearched;
    }

    /**
     * Returns just the keyword, so lists and adapters showing this object display the term text.
     */
    @Override
    public String toString() {
        return keyword;
    }

    /**
     * Two results are equal only when both keyword and origin match, so the same word from history
     * and from network differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchResult that = (SearchResult) o;

        return alreadySearched == that.alreadySearched && !(keyword != null ?
                !keyword.equals(that.keyword) : that.keyword != null);

    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: a null keyword hashes to 0, then origin adds 1 or 0.
        int result = keyword != null ? keyword.hashCode() : 0;
        result = 31 * result + (alreadySearched ? 1 : 0);
        return result;
    }
}
