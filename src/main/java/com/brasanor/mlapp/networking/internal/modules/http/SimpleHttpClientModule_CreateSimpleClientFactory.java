/*
 * Dagger factory that builds the simple OkHttpClient by pulling the logging interceptor from its
 * provider and passing it to SimpleHttpClientModule.createSimpleClient. Every get creates a new
 * client, since this class caches nothing.
 */
package com.brasanor.mlapp.networking.internal.modules.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SimpleHttpClientModule_CreateSimpleClientFactory
    implements Factory<OkHttpClient> {
  private final SimpleHttpClientModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  public SimpleHttpClientModule_CreateSimpleClientFactory(
      SimpleHttpClientModule module, Provider<HttpLoggingInterceptor> loggerProvider) {
    // The asserts are active only with JVM assertions enabled; otherwise a null is stored and
    // fails at get.
    assert module != null;
    this.module = module;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // If createSimpleClient returns null, this throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.createSimpleClient(loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same arguments and checks.
   */
  public static Factory<OkHttpClient> create(
      SimpleHttpClientModule module, Provider<HttpLoggingInterceptor> loggerProvider) {
    return new SimpleHttpClientModule_CreateSimpleClientFactory(module, loggerProvider);
  }
}
