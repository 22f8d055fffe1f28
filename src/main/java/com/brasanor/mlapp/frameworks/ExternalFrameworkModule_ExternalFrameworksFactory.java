/*
 * Hands Dagger the framework list, and get caches nothing: it calls the module's provider each
 * time. A null from the module makes checkNotNull throw with the message shown. The constructor's
 * assert runs only when assertions are enabled.
 */
package com.brasanor.mlapp.frameworks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ExternalFrameworkModule_ExternalFrameworksFactory implements Factory<List<PluggableFramework>> {
  private final ExternalFrameworkModule module;

  public ExternalFrameworkModule_ExternalFrameworksFactory(ExternalFrameworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<PluggableFramework> get() {
    return Preconditions.checkNotNull(
        module.externalFrameworks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<PluggableFramework>> create(ExternalFrameworkModule module) {
    return new ExternalFrameworkModule_ExternalFrameworksFactory(module);
  }
}
