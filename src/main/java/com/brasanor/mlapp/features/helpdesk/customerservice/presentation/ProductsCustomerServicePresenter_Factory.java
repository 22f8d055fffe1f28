/*
 * Supplies Dagger with ProductsCustomerServicePresenter instances. It keeps providers for the
 * scheduler factory and the use case, and on each get it takes one value from each and passes them
 * to the injecting constructor.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.presentation;

import com.brasanor.mlapp.features.helpdesk.customerservice.domain.RetrieveProductsCustomerService;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsCustomerServicePresenter_Factory
    implements Factory<ProductsCustomerServicePresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;

  private final Provider<RetrieveProductsCustomerService> retrieveUseCaseProvider;

  public ProductsCustomerServicePresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveProductsCustomerService> retrieveUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert retrieveUseCaseProvider != null;
    this.retrieveUseCaseProvider = retrieveUseCaseProvider;
  }

  /**
   * Every call constructs a new presenter; nothing in this class caches one.
   */
  @Override
  public ProductsCustomerServicePresenter get() {
    return new ProductsCustomerServicePresenter(
        factoryProvider.get(), retrieveUseCaseProvider.get());
  }

  public static Factory<ProductsCustomerServicePresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveProductsCustomerService> retrieveUseCaseProvider) {
    return new ProductsCustomerServicePresenter_Factory(factoryProvider, retrieveUseCaseProvider);
  }
}
