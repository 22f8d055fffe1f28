/*
 * Provides PickupStoreSource by calling PickupStoreSourceModule.provides: get() resolves the
 * ApiGee and IOSchedulerFactory providers and forwards them to the module. No result is stored, so
 * each get() yields a new source unless the caller caches it.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.PickupStoreSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickupStoreSourceModule_ProvidesFactory implements Factory<PickupStoreSource> {
  private final PickupStoreSourceModule module;
  private final Provider<ApiGee> apiGeeProvider;
  private final Provider<IOSchedulerFactory> factoryProvider;

  public PickupStoreSourceModule_ProvidesFactory(
      PickupStoreSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Checked only if JVM assertions are on; otherwise a null argument is kept and surfaces later
    // on use.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PickupStoreSource get() {
    // Rejects a null module result with a NullPointerException bearing this message.
    return Preconditions.checkNotNull(
        module.provides(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that builds the same object as the constructor.
   */
  public static Factory<PickupStoreSource> create(
      PickupStoreSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new PickupStoreSourceModule_ProvidesFactory(module, apiGeeProvider, factoryProvider);
  }
}
