/*
 * Builds PerformPurchaseReview instances for dependency injection, taking the ReviewPurchaseSource
 * from a Provider each time one is requested.
 */
package com.brasanor.mlapp.features.checkout.review.domain.usecases;

import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformPurchaseReview_Factory implements Factory<PerformPurchaseReview> {
  private final Provider<ReviewPurchaseSource> sourceProvider;

  public PerformPurchaseReview_Factory(Provider<ReviewPurchaseSource> sourceProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and the first get throws NullPointerException.
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PerformPurchaseReview get() {
    // Nothing is cached here: every call asks the provider again and returns a new object.
    return new PerformPurchaseReview(sourceProvider.get());
  }

  public static Factory<PerformPurchaseReview> create(Provider<ReviewPurchaseSource> sourceProvider) {
    return new PerformPurchaseReview_Factory(sourceProvider);
  }
}
