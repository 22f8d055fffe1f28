/*
 * Dagger factory that supplies a CurlInterceptor from CurlInterceptorModule.create on each get()
 * and refuses a null result.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurlInterceptorModule_CreateFactory implements Factory<CurlInterceptor> {
  private final CurlInterceptorModule module;

  public CurlInterceptorModule_CreateFactory(CurlInterceptorModule module) {
    // This assert only runs when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CurlInterceptor get() {
    // Every get() calls create() again, so callers get a new result each time unless they cache
    // it.
    return Preconditions.checkNotNull(
        module.create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurlInterceptor> create(CurlInterceptorModule module) {
    return new CurlInterceptorModule_CreateFactory(module);
  }
}
