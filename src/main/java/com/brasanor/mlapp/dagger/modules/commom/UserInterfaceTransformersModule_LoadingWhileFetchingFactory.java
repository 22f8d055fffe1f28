/*
 * Exposes the module's loadingWhileFetching() method as a Factory. It keeps no instance, so each
 * call to get() runs the module method again.
 */
package com.brasanor.mlapp.dagger.modules.commom;

import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceTransformersModule_LoadingWhileFetchingFactory implements Factory<LoadingWhileFetching> {
  private final UserInterfaceTransformersModule module;

  public UserInterfaceTransformersModule_LoadingWhileFetchingFactory(UserInterfaceTransformersModule module) {  
    // This is checked only with assertions enabled. A null module otherwise goes unnoticed until
    // get() throws a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingWhileFetching get() {  
    return Preconditions.checkNotNull(
        module.loadingWhileFetching(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingWhileFetching> create(UserInterfaceTransformersModule module) {  
    return new UserInterfaceTransformersModule_LoadingWhileFetchingFactory(module);
  }
}
