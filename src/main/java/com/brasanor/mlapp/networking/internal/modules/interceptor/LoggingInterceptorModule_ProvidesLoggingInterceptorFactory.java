/*
 * Hands out HttpLoggingInterceptor instances by calling the module on each get(); each call builds
 * a new logger set to Level NONE, and a null result becomes a NullPointerException.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorModule_ProvidesLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final LoggingInterceptorModule module;

  public LoggingInterceptorModule_ProvidesLoggingInterceptorFactory(LoggingInterceptorModule module) {
    // Assertion only, so a null module passes when assertions are disabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.providesLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(LoggingInterceptorModule module) {
    return new LoggingInterceptorModule_ProvidesLoggingInterceptorFactory(module);
  }
}
