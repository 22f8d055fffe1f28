/*
 * Builds a new DeliveryTypePresenter on every get() through its two-argument injected constructor,
 * fetching a UISchedulerFactory and a RetrieveDeliveryType from their providers each time. Nothing
 * is cached here, so each call returns a distinct presenter. The null asserts run only when Java
 * assertions are enabled.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.presentation;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.RetrieveDeliveryType;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryTypePresenter_Factory implements Factory<DeliveryTypePresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;
  private final Provider<RetrieveDeliveryType> useCaseProvider;

  public DeliveryTypePresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveDeliveryType> useCaseProvider) {
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public DeliveryTypePresenter get() {
    // Only the scheduler factory is fetched here; its create() runs inside the presenter's
    // constructor.
    return new DeliveryTypePresenter(factoryProvider.get(), useCaseProvider.get());
  }

  public static Factory<DeliveryTypePresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveDeliveryType> useCaseProvider) {
    return new DeliveryTypePresenter_Factory(factoryProvider, useCaseProvider);
  }
}
