/*
 * Supplies ProductCharacteristicsSource on demand. It pulls an ApiGee and an IOSchedulerFactory
 * from their providers and passes them to ProductCharacteristicsSourceModule.create. The
 * constructor only stores the module and the providers, and all work happens in get(). The static
 * create method builds the same object as the constructor.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductCharacteristicsSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductCharacteristicsSourceModule_CreateFactory
    implements Factory<ProductCharacteristicsSource> {
  /**
   * Module instance whose create method does the actual construction; the factory adds only
   * dependency lookup and the null check.
   */
  private final ProductCharacteristicsSourceModule module;

  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<IOSchedulerFactory> factoryProvider;

  public ProductCharacteristicsSourceModule_CreateFactory(
      ProductCharacteristicsSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null is stored and
    // surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProductCharacteristicsSource get() {
    // Nothing is cached here: every call resolves both providers, ApiGee first by Java's
    // left-to-right argument order, and calls the module again. A null from the module throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same arguments as the constructor, returning the result typed as
   * the Factory interface.
   */
  public static Factory<ProductCharacteristicsSource> create(
      ProductCharacteristicsSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new ProductCharacteristicsSourceModule_CreateFactory(
        module, apiGeeProvider, factoryProvider);
  }
}
