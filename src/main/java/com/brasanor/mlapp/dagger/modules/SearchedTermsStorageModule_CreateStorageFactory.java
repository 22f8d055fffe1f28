/*
 * Supplies SearchedTermsStorage by calling SearchedTermsStorageModule.createStorage() on each
 * get(). A null result becomes a NullPointerException. No dependency providers are held because
 * createStorage takes no arguments.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.search.infrastructure.SearchedTermsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchedTermsStorageModule_CreateStorageFactory
    implements Factory<SearchedTermsStorage> {
  private final SearchedTermsStorageModule module;

  public SearchedTermsStorageModule_CreateStorageFactory(SearchedTermsStorageModule module) {
    // Runs only with assertions enabled; a null module otherwise fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchedTermsStorage get() {
    // This method does not cache; every call constructs a new storage, so keeping a single storage
    // relies on the component honoring the singleton scope.
    return Preconditions.checkNotNull(
        module.createStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchedTermsStorage> create(SearchedTermsStorageModule module) {
    return new SearchedTermsStorageModule_CreateStorageFactory(module);
  }
}
