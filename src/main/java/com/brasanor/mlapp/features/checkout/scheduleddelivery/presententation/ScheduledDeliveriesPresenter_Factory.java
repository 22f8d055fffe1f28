/*
 * Builds ScheduledDeliveriesPresenter for Dagger: each get call pulls a UISchedulerFactory and a
 * RetrieveScheduleDelivery from their providers and passes them to the injecting constructor, so
 * the scheduler comes from the factory rather than the immediate default.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduledDeliveriesPresenter_Factory implements Factory<ScheduledDeliveriesPresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;
  private final Provider<RetrieveScheduleDelivery> useCaseProvider;

  public ScheduledDeliveriesPresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveScheduleDelivery> useCaseProvider) {
    // These asserts check the providers only when assertions are enabled at run time.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ScheduledDeliveriesPresenter get() {
    return new ScheduledDeliveriesPresenter(factoryProvider.get(), useCaseProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<ScheduledDeliveriesPresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrieveScheduleDelivery> useCaseProvider) {
    return new ScheduledDeliveriesPresenter_Factory(factoryProvider, useCaseProvider);
  }
}
