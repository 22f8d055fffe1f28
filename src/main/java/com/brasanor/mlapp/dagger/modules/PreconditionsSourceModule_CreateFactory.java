/*
 * Provides PreconditionsSource by delegating to PreconditionsSourceModule.create: get() fetches a
 * LabsMobileAPI and an IOSchedulerFactory from their providers and passes them in. Only the module
 * and the two providers are kept, so no built source is held here.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.helpdesk.preconditions.domain.PreconditionsSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.LabsMobileAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreconditionsSourceModule_CreateFactory implements Factory<PreconditionsSource> {
  private final PreconditionsSourceModule module;
  private final Provider<LabsMobileAPI> mobileAPIProvider;
  private final Provider<IOSchedulerFactory> factoryProvider;

  public PreconditionsSourceModule_CreateFactory(
      PreconditionsSourceModule module,
      Provider<LabsMobileAPI> mobileAPIProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // These assertions fire only when the JVM runs with assertions enabled; otherwise null inputs
    // go unchecked until get().
    assert module != null;
    this.module = module;
    assert mobileAPIProvider != null;
    this.mobileAPIProvider = mobileAPIProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PreconditionsSource get() {
    // A null from the module becomes a NullPointerException with this text rather than a null
    // binding.
    return Preconditions.checkNotNull(
        module.create(mobileAPIProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static factory equivalent to calling the constructor directly.
   */
  public static Factory<PreconditionsSource> create(
      PreconditionsSourceModule module,
      Provider<LabsMobileAPI> mobileAPIProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new PreconditionsSourceModule_CreateFactory(module, mobileAPIProvider, factoryProvider);
  }
}
