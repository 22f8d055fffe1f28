/*
 * Wraps the module's emptyStateWhenMissingData() method as a Dagger Factory. Each get() calls that
 * method again and caches nothing, and create() just calls the constructor.
 */
package com.brasanor.mlapp.dagger.modules.commom;

import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceTransformersModule_EmptyStateWhenMissingDataFactory implements Factory<ShowEmptyStateWhenMissingData> {
  private final UserInterfaceTransformersModule module;

  public UserInterfaceTransformersModule_EmptyStateWhenMissingDataFactory(UserInterfaceTransformersModule module) {  
    // This check runs only when assertions are enabled. Otherwise a null module is stored and
    // get() fails with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ShowEmptyStateWhenMissingData get() {  
    return Preconditions.checkNotNull(
        module.emptyStateWhenMissingData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowEmptyStateWhenMissingData> create(UserInterfaceTransformersModule module) {  
    return new UserInterfaceTransformersModule_EmptyStateWhenMissingDataFactory(module);
  }
}
