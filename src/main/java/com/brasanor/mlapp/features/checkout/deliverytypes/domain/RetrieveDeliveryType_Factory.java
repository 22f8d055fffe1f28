/*
 * Dagger factory that builds RetrieveDeliveryType by pulling a DeliveryTypeSource from the given
 * provider.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link com.brasanor.mlapp.features.checkout.deliverytypes.domain.RetrieveDeliveryType}.
 */
public final class RetrieveDeliveryType_Factory implements Factory<RetrieveDeliveryType> {
  private final Provider<DeliveryTypeSource> repositoryProvider;

  public RetrieveDeliveryType_Factory(Provider<DeliveryTypeSource> repositoryProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrieveDeliveryType get() {
    // Each call creates a new instance and asks the provider for the source again.
    return new RetrieveDeliveryType(repositoryProvider.get());
  }

  public static Factory<RetrieveDeliveryType> create(
      Provider<DeliveryTypeSource> repositoryProvider) {
    return new RetrieveDeliveryType_Factory(repositoryProvider);
  }
}
