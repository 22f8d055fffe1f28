/*
 * Dagger factory that builds a RetrieveProductDetailHelper from a ProductDetailHelperSource
 * provider; each get() asks the provider again and constructs a new helper.
 */
package com.brasanor.mlapp.features.products.productdetail.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveProductDetailHelper_Factory implements Factory<RetrieveProductDetailHelper> {
  private final Provider<ProductDetailHelperSource> repositoryProvider;

  public RetrieveProductDetailHelper_Factory(Provider<ProductDetailHelperSource> repositoryProvider) {
    // Only checked when assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException in get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrieveProductDetailHelper get() {
    return new RetrieveProductDetailHelper(repositoryProvider.get());
  }

  public static Factory<RetrieveProductDetailHelper> create(
      Provider<ProductDetailHelperSource> repositoryProvider) {
    return new RetrieveProductDetailHelper_Factory(repositoryProvider);
  }
}
