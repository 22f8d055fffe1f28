/*
 * Dagger factory that builds a SearchResultsPresenter from four providers, one per parameter of
 * the presenter's injected constructor. The constructor only stores the providers and checks each
 * for null with asserts, which run only when assertions are enabled. get() keeps no instance of
 * its own, so each call pulls a value from every provider and constructs a new presenter.
 */
package com.brasanor.mlapp.features.search.presentation;

import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults;
import com.brasanor.mlapp.features.search.domain.RetrieveSearchResults;
import com.brasanor.mlapp.features.search.domain.SaveNewChoosedTerm;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultsPresenter_Factory implements Factory<SearchResultsPresenter> {
  private final Provider<RetrieveSearchResults> retrieveSearchResultsProvider;

  private final Provider<SaveNewChoosedTerm> saveNewChoosedTermProvider;

  private final Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider;

  private final Provider<UISchedulerFactory> schedulerFactoryProvider;

  public SearchResultsPresenter_Factory(
      Provider<RetrieveSearchResults> retrieveSearchResultsProvider,
      Provider<SaveNewChoosedTerm> saveNewChoosedTermProvider,
      Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider,
      Provider<UISchedulerFactory> schedulerFactoryProvider) {
    assert retrieveSearchResultsProvider != null;
    this.retrieveSearchResultsProvider = retrieveSearchResultsProvider;
    assert saveNewChoosedTermProvider != null;
    this.saveNewChoosedTermProvider = saveNewChoosedTermProvider;
    assert clearCachedSearchResultsProvider != null;
    this.clearCachedSearchResultsProvider = clearCachedSearchResultsProvider;
    assert schedulerFactoryProvider != null;
    this.schedulerFactoryProvider = schedulerFactoryProvider;
  }

  /**
   * The provider order matches the injected constructor: retrieval, saving, clearing, then the
   * scheduler factory whose create() supplies the UI scheduler.
   */
  @Override
  public SearchResultsPresenter get() {
    return new SearchResultsPresenter(
        retrieveSearchResultsProvider.get(),
        saveNewChoosedTermProvider.get(),
        clearCachedSearchResultsProvider.get(),
        schedulerFactoryProvider.get());
  }

  /**
   * Static creation method that just calls the constructor and returns the result typed as the
   * Factory interface.
   */
  public static Factory<SearchResultsPresenter> create(
      Provider<RetrieveSearchResults> retrieveSearchResultsProvider,
      Provider<SaveNewChoosedTerm> saveNewChoosedTermProvider,
      Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider,
      Provider<UISchedulerFactory> schedulerFactoryProvider) {
    return new SearchResultsPresenter_Factory(
        retrieveSearchResultsProvider,
        saveNewChoosedTermProvider,
        clearCachedSearchResultsProvider,
        schedulerFactoryProvider);
  }
}
