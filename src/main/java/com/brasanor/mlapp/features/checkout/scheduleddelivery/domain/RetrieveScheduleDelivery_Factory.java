/*
 * Dagger factory that builds a RetrieveScheduleDelivery by pulling a ScheduleDeliverySource from
 * the supplied provider.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveScheduleDelivery_Factory implements Factory<RetrieveScheduleDelivery> {
  private final Provider<ScheduleDeliverySource> sourceProvider;

  public RetrieveScheduleDelivery_Factory(Provider<ScheduleDeliverySource> sourceProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later in get().
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RetrieveScheduleDelivery get() {
    // Creates a new instance on every call, and asks the provider for a source each time.
    return new RetrieveScheduleDelivery(sourceProvider.get());
  }

  public static Factory<RetrieveScheduleDelivery> create(Provider<ScheduleDeliverySource> sourceProvider) {
    return new RetrieveScheduleDelivery_Factory(sourceProvider);
  }
}
