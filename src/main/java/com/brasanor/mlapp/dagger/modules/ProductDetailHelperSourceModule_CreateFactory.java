/*
 * Produces ProductDetailHelperSource by resolving an ApiGee provider and an IOSchedulerFactory
 * provider. It feeds both to ProductDetailHelperSourceModule.create. Construction stores
 * references only, and the lookups are deferred to each get() call. The result there must be
 * non-null.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.products.productdetail.domain.ProductDetailHelperSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDetailHelperSourceModule_CreateFactory
    implements Factory<ProductDetailHelperSource> {
  /**
   * Holds the module whose create method builds the infrastructure object; this class never
   * constructs it directly.
   */
  private final ProductDetailHelperSourceModule module;

  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<IOSchedulerFactory> factoryProvider;

  public ProductDetailHelperSourceModule_CreateFactory(
      ProductDetailHelperSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Enforced only with assertions enabled; with them off, a null module or provider goes
    // unnoticed until get() dereferences it.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProductDetailHelperSource get() {
    // Each call performs fresh provider lookups and a fresh module.create, so any reuse of a
    // single instance comes from the caller's scoping, not from this method. A null result raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, exposed as a static method returning the Factory type.
   */
  public static Factory<ProductDetailHelperSource> create(
      ProductDetailHelperSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new ProductDetailHelperSourceModule_CreateFactory(
        module, apiGeeProvider, factoryProvider);
  }
}
