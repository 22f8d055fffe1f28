/*
 * Hands out the IOSchedulerFactory by calling SchedulersModule.ioFactory() on each get(), and
 * turns a null into a NullPointerException. It needs no providers because ioFactory takes no
 * arguments.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulersModule_IoFactoryFactory implements Factory<IOSchedulerFactory> {
  private final SchedulersModule module;

  public SchedulersModule_IoFactoryFactory(SchedulersModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IOSchedulerFactory get() {
    // Not cached here; one shared instance depends on the component applying the method's
    // singleton scope.
    return Preconditions.checkNotNull(
        module.ioFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOSchedulerFactory> create(SchedulersModule module) {
    return new SchedulersModule_IoFactoryFactory(module);
  }
}
