/*
 * Builds a new RetrievePickupStores on every get(), passing whatever source the provider returns
 * at that moment, so nothing is cached here. If the provider yields null, the use case is still
 * built and answers every query with empty results.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link com.brasanor.mlapp.features.checkout.pickupstore.domain.RetrievePickupStores}.
 */
public final class RetrievePickupStores_Factory implements Factory<RetrievePickupStores> {
  private final Provider<PickupStoreSource> repositoryProvider;

  public RetrievePickupStores_Factory(Provider<PickupStoreSource> repositoryProvider) {
    // Checked only when Java assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrievePickupStores get() {
    return new RetrievePickupStores(repositoryProvider.get());
  }

  public static Factory<RetrievePickupStores> create(
      Provider<PickupStoreSource> repositoryProvider) {
    return new RetrievePickupStores_Factory(repositoryProvider);
  }
}
