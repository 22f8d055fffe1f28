/*
 * Adapts WriteProductReviewSourceModule.create to Dagger's Factory interface. The factory stores
 * the module and an ApiGee provider, and each get() fetches an ApiGee, passes it to the module and
 * checks that the returned source is not null.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WriteProductReviewSourceModule_CreateFactory
    implements Factory<WriteProductReviewSource> {
  private final WriteProductReviewSourceModule module;

  private final Provider<ApiGee> apiGeeProvider;

  public WriteProductReviewSourceModule_CreateFactory(
      WriteProductReviewSourceModule module, Provider<ApiGee> apiGeeProvider) {
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
  }

  @Override
  public WriteProductReviewSource get() {
    // No source is cached here, so each call builds a new WriteNewReviewInfrastructure; a null
    // from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WriteProductReviewSource> create(
      WriteProductReviewSourceModule module, Provider<ApiGee> apiGeeProvider) {
    return new WriteProductReviewSourceModule_CreateFactory(module, apiGeeProvider);
  }
}
