/*
 * Produces SearchResultsSource by resolving three providers, storage, ApiGee and
 * IOSchedulerFactory, and passing them to SearchResultsSourceModule.create. The constructor and
 * the static create method only record the module and providers. get() does the lookups and fails
 * fast on a null result.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.search.domain.SearchResultsSource;
import com.brasanor.mlapp.features.search.infrastructure.SearchedTermsStorage;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultsSourceModule_CreateFactory implements Factory<SearchResultsSource> {
  private final SearchResultsSourceModule module;

  /**
   * Supplies the SearchedTermsStorage, the first argument of module.create.
   */
  private final Provider<SearchedTermsStorage> storageProvider;

  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<IOSchedulerFactory> factoryProvider;

  public SearchResultsSourceModule_CreateFactory(
      SearchResultsSourceModule module,
      Provider<SearchedTermsStorage> storageProvider,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Each check applies only when assertions are enabled; without them a null is stored and leads
    // to a NullPointerException once get() dereferences it.
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SearchResultsSource get() {
    // Arguments are evaluated left to right, so storage is resolved before ApiGee and then
    // IOSchedulerFactory. This matters if one provider's lookup triggers another. Each call builds
    // anew, and a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.create(storageProvider.get(), apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the four-argument constructor, returned as the Factory type.
   */
  public static Factory<SearchResultsSource> create(
      SearchResultsSourceModule module,
      Provider<SearchedTermsStorage> storageProvider,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new SearchResultsSourceModule_CreateFactory(
        module, storageProvider, apiGeeProvider, factoryProvider);
  }
}
