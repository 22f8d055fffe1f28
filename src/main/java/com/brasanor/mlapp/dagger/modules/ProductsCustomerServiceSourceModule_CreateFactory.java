/*
 * Yields ProductCustomerServiceSource instances by delegating to
 * ProductsCustomerServiceSourceModule.create. It uses whatever its ApiGee and IOSchedulerFactory
 * providers return at call time. The constructor merely records the module and the two providers.
 * get() performs lookup, construction and a non-null check in that order.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductsCustomerServiceSourceModule_CreateFactory
    implements Factory<ProductCustomerServiceSource> {
  /**
   * Module that owns the construction logic; get() forwards to its create method.
   */
  private final ProductsCustomerServiceSourceModule module;

  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<IOSchedulerFactory> factoryProvider;

  public ProductsCustomerServiceSourceModule_CreateFactory(
      ProductsCustomerServiceSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Only checked when assertions are on; otherwise a null reference is kept and fails on first
    // use in get().
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProductCustomerServiceSource get() {
    // Every call asks both providers again, ApiGee then IOSchedulerFactory, and builds a new
    // source; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance as a Factory.
   */
  public static Factory<ProductCustomerServiceSource> create(
      ProductsCustomerServiceSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new ProductsCustomerServiceSourceModule_CreateFactory(
        module, apiGeeProvider, factoryProvider);
  }
}
