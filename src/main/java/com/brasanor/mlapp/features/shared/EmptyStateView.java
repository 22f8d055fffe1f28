/*
 * Contract for a view that can show and hide an empty state.
 */
package com.brasanor.mlapp.features.shared;

public interface EmptyStateView {
    void showEmptyState();
    void hideEmptyState();
}
