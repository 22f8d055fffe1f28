/*
 * Adapts the module's emptystateAtError() method to Dagger's Factory interface. create() just
 * calls the constructor, and every get() invokes the module method again.
 */
package com.brasanor.mlapp.dagger.modules.commom;

import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceTransformersModule_EmptystateAtErrorFactory implements Factory<ShowEmptystateAtError> {
  private final UserInterfaceTransformersModule module;

  public UserInterfaceTransformersModule_EmptystateAtErrorFactory(UserInterfaceTransformersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ShowEmptystateAtError get() {  
    // A null returned by the module method becomes a NullPointerException with this message
    // instead of a null injection.
    return Preconditions.checkNotNull(
        module.emptystateAtError(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowEmptystateAtError> create(UserInterfaceTransformersModule module) {  
    return new UserInterfaceTransformersModule_EmptystateAtErrorFactory(module);
  }
}
