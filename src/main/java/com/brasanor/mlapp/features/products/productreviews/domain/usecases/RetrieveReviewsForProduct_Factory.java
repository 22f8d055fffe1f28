/*
 * Supplies RetrieveReviewsForProduct for Dagger. Each get call pulls a source from the provider
 * and builds a new instance with it.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.usecases;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewsSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveReviewsForProduct_Factory implements Factory<RetrieveReviewsForProduct> {
  private final Provider<ProductReviewsSource> repositoryProvider;

  public RetrieveReviewsForProduct_Factory(Provider<ProductReviewsSource> repositoryProvider) {
    // This check only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first get.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrieveReviewsForProduct get() {
    return new RetrieveReviewsForProduct(repositoryProvider.get());
  }

  public static Factory<RetrieveReviewsForProduct> create(Provider<ProductReviewsSource> repositoryProvider) {
    return new RetrieveReviewsForProduct_Factory(repositoryProvider);
  }
}
