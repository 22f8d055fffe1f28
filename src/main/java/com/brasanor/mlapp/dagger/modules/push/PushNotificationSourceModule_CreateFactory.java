/*
 * Supplies a PushNotificationsSource by calling create() on the module passed in, once per get(),
 * so nothing is cached here. A null from module.create() is turned into a NullPointerException
 * with a fixed message instead of being returned.
 */
package com.brasanor.mlapp.dagger.modules.push;

import com.brasanor.mlapp.push.domain.PushNotificationsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationSourceModule_CreateFactory implements Factory<PushNotificationsSource> {
  private final PushNotificationSourceModule module;

  public PushNotificationSourceModule_CreateFactory(PushNotificationSourceModule module) {
    // The assert runs only when Java assertions are enabled. Otherwise a null module gets through
    // and fails later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PushNotificationsSource get() {
    return Preconditions.checkNotNull(
        module.create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationsSource> create(PushNotificationSourceModule module) {
    return new PushNotificationSourceModule_CreateFactory(module);
  }
}
