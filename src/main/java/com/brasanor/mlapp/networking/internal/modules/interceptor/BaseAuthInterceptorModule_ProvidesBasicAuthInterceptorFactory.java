/*
 * Produces BasicAuthInterceptor values by calling the module's provider method on each get(), so
 * the secret used is whatever the module held when it was constructed; null results are rejected.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.brasanor.mlapp.networking.http.interceptors.BasicAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAuthInterceptorModule_ProvidesBasicAuthInterceptorFactory implements Factory<BasicAuthInterceptor> {
  private final BaseAuthInterceptorModule module;

  public BaseAuthInterceptorModule_ProvidesBasicAuthInterceptorFactory(BaseAuthInterceptorModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BasicAuthInterceptor get() {
    return Preconditions.checkNotNull(
        module.providesBasicAuthInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasicAuthInterceptor> create(BaseAuthInterceptorModule module) {
    return new BaseAuthInterceptorModule_ProvidesBasicAuthInterceptorFactory(module);
  }
}
