/*
 * Adapts HomePromotionsModule.create to Dagger's Factory interface. The factory holds the module
 * and an ApiGee provider, and each get() asks the provider for an ApiGee, passes it to the module
 * and rejects a null result.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePromotionsModule_CreateFactory implements Factory<PromotionsSource> {
  private final HomePromotionsModule module;

  private final Provider<ApiGee> apiGeeProvider;

  public HomePromotionsModule_CreateFactory(
      HomePromotionsModule module, Provider<ApiGee> apiGeeProvider) {
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
  }

  @Override
  public PromotionsSource get() {
    // Nothing is cached here, so every call builds a new source; a null from the module becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromotionsSource> create(
      HomePromotionsModule module, Provider<ApiGee> apiGeeProvider) {
    return new HomePromotionsModule_CreateFactory(module, apiGeeProvider);
  }
}
