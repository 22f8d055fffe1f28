/*
 * Builds ProductDetailHelperPresenter instances for Dagger. On each get call it pulls a scheduler
 * factory and a use case from its providers and passes them to the injected constructor, so every
 * call yields a new presenter.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation;

import com.brasanor.mlapp.features.products.productdetail.domain.RetrieveProductDetailHelper;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailHelperPresenter_Factory implements Factory<ProductDetailHelperPresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;
  private final Provider<RetrieveProductDetailHelper> useCaseProvider;

  public ProductDetailHelperPresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveProductDetailHelper> useCaseProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ProductDetailHelperPresenter get()  {  
    return new ProductDetailHelperPresenter(factoryProvider.get(), useCaseProvider.get());
  }
  
  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<ProductDetailHelperPresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveProductDetailHelper> useCaseProvider) {  
    return new ProductDetailHelperPresenter_Factory(factoryProvider, useCaseProvider);
  }
}
