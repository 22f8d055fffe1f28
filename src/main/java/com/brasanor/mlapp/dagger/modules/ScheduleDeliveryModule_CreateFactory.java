/*
 * Provides ScheduleDeliverySource by pulling an ApiGee and an IOSchedulerFactory from the stored
 * providers. It passes them to ScheduleDeliveryModule.create. Nothing is resolved at construction;
 * the work and the non-null check happen inside get().
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ScheduleDeliverySource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleDeliveryModule_CreateFactory implements Factory<ScheduleDeliverySource> {
  /**
   * Module whose create method builds the delivery source; the factory only forwards to it.
   */
  private final ScheduleDeliveryModule module;

  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<IOSchedulerFactory> factoryProvider;

  public ScheduleDeliveryModule_CreateFactory(
      ScheduleDeliveryModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // These guards fire only with assertions enabled; otherwise a null input shows up as a
    // NullPointerException when get() runs.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScheduleDeliverySource get() {
    // Resolves ApiGee first, then IOSchedulerFactory, and asks the module for a new source on
    // every call. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equivalent to invoking the constructor.
   */
  public static Factory<ScheduleDeliverySource> create(
      ScheduleDeliveryModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new ScheduleDeliveryModule_CreateFactory(module, apiGeeProvider, factoryProvider);
  }
}
