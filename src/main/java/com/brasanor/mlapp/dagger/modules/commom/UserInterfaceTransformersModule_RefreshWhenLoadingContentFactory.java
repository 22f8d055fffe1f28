/*
 * Wraps the module's refreshWhenLoadingContent() method, which returns a
 * CoordinateRefreshWhenLoadingContent, as a Dagger Factory. Nothing is cached here, so every get()
 * produces whatever the module method returns on that call.
 */
package com.brasanor.mlapp.dagger.modules.commom;

import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceTransformersModule_RefreshWhenLoadingContentFactory implements Factory<CoordinateRefreshWhenLoadingContent> {
  private final UserInterfaceTransformersModule module;

  public UserInterfaceTransformersModule_RefreshWhenLoadingContentFactory(UserInterfaceTransformersModule module) {  
    // This check applies only when assertions are enabled. Without them, a null module fails later
    // on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CoordinateRefreshWhenLoadingContent get() {  
    return Preconditions.checkNotNull(
        module.refreshWhenLoadingContent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoordinateRefreshWhenLoadingContent> create(UserInterfaceTransformersModule module) {  
    return new UserInterfaceTransformersModule_RefreshWhenLoadingContentFactory(module);
  }
}
