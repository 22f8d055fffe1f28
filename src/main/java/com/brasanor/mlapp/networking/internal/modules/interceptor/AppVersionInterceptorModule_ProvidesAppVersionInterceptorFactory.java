/*
 * Supplies AppVersionInterceptor instances by calling the module's provider method on every get()
 * and rejecting a null result; create() is the static entry point that wraps a module.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppVersionInterceptorModule_ProvidesAppVersionInterceptorFactory implements Factory<AppVersionInterceptor> {
  private final AppVersionInterceptorModule module;

  public AppVersionInterceptorModule_ProvidesAppVersionInterceptorFactory(AppVersionInterceptorModule module) {
    // The null check runs only when Java assertions are enabled, so otherwise a null module fails
    // later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AppVersionInterceptor get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.providesAppVersionInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppVersionInterceptor> create(AppVersionInterceptorModule module) {
    return new AppVersionInterceptorModule_ProvidesAppVersionInterceptorFactory(module);
  }
}
