/*
 * Builds ReviewPurchasePresenter for dependency injection, keeping providers for the scheduler
 * factory and the review use case and asking each for a value on every get before calling the
 * injected two-argument constructor.
 */
package com.brasanor.mlapp.features.checkout.review.presentation;

import com.brasanor.mlapp.features.checkout.review.domain.usecases.PerformPurchaseReview;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link ReviewPurchasePresenter}.
 *
 */
public final class ReviewPurchasePresenter_Factory implements Factory<ReviewPurchasePresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;
  private final Provider<PerformPurchaseReview> useCaseProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public ReviewPurchasePresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<PerformPurchaseReview> useCaseProvider) {
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ReviewPurchasePresenter get() {
    // Creates a new presenter on each call, which also reads the voucher flag again; scoping to
    // one instance is not done here.
    return new ReviewPurchasePresenter(factoryProvider.get(), useCaseProvider.get());
  }

  /**
   * Creates a {@link Factory} for {@link ReviewPurchasePresenter}.
   */
  public static Factory<ReviewPurchasePresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<PerformPurchaseReview> useCaseProvider) {
    return new ReviewPurchasePresenter_Factory(factoryProvider, useCaseProvider);
  }
}
