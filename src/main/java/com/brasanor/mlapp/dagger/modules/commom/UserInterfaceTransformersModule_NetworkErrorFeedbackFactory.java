/*
 * Adapts the module's networkErrorFeedback() method to Dagger's Factory interface. Each get()
 * calls the method anew, and create() is a static shortcut for the constructor.
 */
package com.brasanor.mlapp.dagger.modules.commom;

import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceTransformersModule_NetworkErrorFeedbackFactory implements Factory<NetworkErrorFeedback> {
  private final UserInterfaceTransformersModule module;

  public UserInterfaceTransformersModule_NetworkErrorFeedbackFactory(UserInterfaceTransformersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkErrorFeedback get() {  
    // The binding is not marked @Nullable, so a null result throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.networkErrorFeedback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkErrorFeedback> create(UserInterfaceTransformersModule module) {  
    return new UserInterfaceTransformersModule_NetworkErrorFeedbackFactory(module);
  }
}
