/*
 * Dagger factory for the dispatcher binding: it holds the module and a source provider, and each
 * get() pulls a source and passes it to the module's create method. It keeps no instance itself,
 * so each call builds a new dispatcher.
 */
package com.brasanor.mlapp.dagger.modules.push;

import com.brasanor.mlapp.push.domain.PushNotificationsSource;
import com.brasanor.mlapp.push.presentation.PushNotificationDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushDispatcherModule_CreateFactory implements Factory<PushNotificationDispatcher> {
  private final PushDispatcherModule module;
  private final Provider<PushNotificationsSource> sourceProvider;

  public PushDispatcherModule_CreateFactory(PushDispatcherModule module, Provider<PushNotificationsSource> sourceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PushNotificationDispatcher get() {  
    // A null from create is rejected with a NullPointerException carrying this message, because
    // the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.create(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationDispatcher> create(PushDispatcherModule module, Provider<PushNotificationsSource> sourceProvider) {  
    return new PushDispatcherModule_CreateFactory(module, sourceProvider);
  }
}
