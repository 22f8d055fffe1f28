/*
 * Provides DeliveryTypeSource through DeliveryTypeRepositoryModule.create: get() asks each
 * provider for its value at call time and hands both to the module. Nothing is cached here, so
 * repeated get() calls each produce a fresh source unless the caller holds on to one.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryTypeSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryTypeRepositoryModule_CreateFactory implements Factory<DeliveryTypeSource> {
  private final DeliveryTypeRepositoryModule module;
  private final Provider<ApiGee> apiGeeProvider;
  private final Provider<IOSchedulerFactory> factoryProvider;

  public DeliveryTypeRepositoryModule_CreateFactory(
      DeliveryTypeRepositoryModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Active only with JVM assertions enabled; without them a null provider is accepted here and
    // fails later inside get().
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DeliveryTypeSource get() {
    // Turns a null result from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static factory method with the same effect as calling the constructor.
   */
  public static Factory<DeliveryTypeSource> create(
      DeliveryTypeRepositoryModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new DeliveryTypeRepositoryModule_CreateFactory(module, apiGeeProvider, factoryProvider);
  }
}
