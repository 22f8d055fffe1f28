/*
 * Supplies ProductReviewsPresenter instances for dependency injection through the Dagger Factory
 * interface. Each get() pulls a scheduler factory and a reviews use case from the two providers
 * and calls the injected constructor, so every call builds a new presenter. The null asserts run
 * only when assertions are enabled.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.presenters;

import com.brasanor.mlapp.features.products.productreviews.domain.usecases.RetrieveReviewsForProduct;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductReviewsPresenter_Factory implements Factory<ProductReviewsPresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;
  private final Provider<RetrieveReviewsForProduct> retriveReviewsProvider;

  public ProductReviewsPresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveReviewsForProduct> retriveReviewsProvider) {
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert retriveReviewsProvider != null;
    this.retriveReviewsProvider = retriveReviewsProvider;
  }

  @Override
  public ProductReviewsPresenter get() {
    return new ProductReviewsPresenter(factoryProvider.get(), retriveReviewsProvider.get());
  }

  /**
   * This static entry point only wraps the providers; nothing is resolved until get() is called.
   */
  public static Factory<ProductReviewsPresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveReviewsForProduct> retriveReviewsProvider) {
    return new ProductReviewsPresenter_Factory(factoryProvider, retriveReviewsProvider);
  }
}
