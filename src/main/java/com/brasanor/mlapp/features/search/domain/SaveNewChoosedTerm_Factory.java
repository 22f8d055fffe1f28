/*
 * Creates SaveNewChoosedTerm objects for Dagger, passing each new one the SearchResultsSource that
 * the stored provider yields at that moment.
 */
package com.brasanor.mlapp.features.search.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveNewChoosedTerm_Factory implements Factory<SaveNewChoosedTerm> {
  private final Provider<SearchResultsSource> sourceProvider;

  public SaveNewChoosedTerm_Factory(Provider<SearchResultsSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SaveNewChoosedTerm get() {
    return new SaveNewChoosedTerm(sourceProvider.get());
  }

  /**
   * Only wraps the constructor, so callers can hold the result typed as a Factory.
   */
  public static Factory<SaveNewChoosedTerm> create(Provider<SearchResultsSource> sourceProvider) {
    return new SaveNewChoosedTerm_Factory(sourceProvider);
  }
}
