/*
 * Dagger factory that builds a new RetrieveProductsCustomerService on every get call, taking its
 * source from the stored provider each time.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveProductsCustomerService_Factory implements Factory<RetrieveProductsCustomerService> {
  private final Provider<ProductCustomerServiceSource> repositoryProvider;

  public RetrieveProductsCustomerService_Factory(
      Provider<ProductCustomerServiceSource> repositoryProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrieveProductsCustomerService get() {
    return new RetrieveProductsCustomerService(repositoryProvider.get());
  }

  public static Factory<RetrieveProductsCustomerService> create(
      Provider<ProductCustomerServiceSource> repositoryProvider) {
    return new RetrieveProductsCustomerService_Factory(repositoryProvider);
  }
}
