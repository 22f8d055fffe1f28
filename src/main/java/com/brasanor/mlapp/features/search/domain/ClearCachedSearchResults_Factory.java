/*
 * Supplies ClearCachedSearchResults instances through Dagger's Factory contract, building each one
 * from the SearchResultsSource the held provider returns when get is called.
 */
package com.brasanor.mlapp.features.search.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCachedSearchResults_Factory implements Factory<ClearCachedSearchResults> {
  private final Provider<SearchResultsSource> sourceProvider;

  public ClearCachedSearchResults_Factory(Provider<SearchResultsSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ClearCachedSearchResults get() {
    // Each call builds a new instance and asks the provider again; no instance is cached here.
    return new ClearCachedSearchResults(sourceProvider.get());
  }

  public static Factory<ClearCachedSearchResults> create(Provider<SearchResultsSource> sourceProvider) {
    return new ClearCachedSearchResults_Factory(sourceProvider);
  }
}
