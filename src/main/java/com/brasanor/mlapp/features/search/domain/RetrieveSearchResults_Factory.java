/*
 * Builds RetrieveSearchResults for Dagger's Factory contract, wiring in the SearchResultsSource
 * taken from the stored provider each time get is called.
 */
package com.brasanor.mlapp.features.search.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveSearchResults_Factory implements Factory<RetrieveSearchResults> {
  private final Provider<SearchResultsSource> sourceProvider;

  public RetrieveSearchResults_Factory(Provider<SearchResultsSource> sourceProvider) {
    // This null check only runs when assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RetrieveSearchResults get() {
    return new RetrieveSearchResults(sourceProvider.get());
  }

  public static Factory<RetrieveSearchResults> create(Provider<SearchResultsSource> sourceProvider) {
    return new RetrieveSearchResults_Factory(sourceProvider);
  }
}
