/*
 * Dagger factory that builds the Basic-auth OkHttpClient by pulling one value from each of its
 * three providers and passing them to BaseAuthHttpClientModule.createOAuthHttpClient. Every get
 * repeats this, so each call yields a newly built client unless whatever wraps this factory caches
 * it.
 */
package com.brasanor.mlapp.networking.internal.modules.http;

import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;
import com.brasanor.mlapp.networking.http.interceptors.BasicAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseAuthHttpClientModule_CreateOAuthHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseAuthHttpClientModule module;

  private final Provider<BasicAuthInterceptor> authorizerProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<AppVersionInterceptor> versionerProvider;

  public BaseAuthHttpClientModule_CreateOAuthHttpClientFactory(
      BaseAuthHttpClientModule module,
      Provider<BasicAuthInterceptor> authorizerProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AppVersionInterceptor> versionerProvider) {
    // Each assert is active only with JVM assertions enabled; without them a null provider is
    // stored and fails only at get.
    assert module != null;
    this.module = module;
    assert authorizerProvider != null;
    this.authorizerProvider = authorizerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert versionerProvider != null;
    this.versionerProvider = versionerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in argument order: authorizer, logger, versioner. A null result from
    // the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createOAuthHttpClient(
            authorizerProvider.get(), loggerProvider.get(), versionerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; it takes the same arguments and applies the same
   * checks.
   */
  public static Factory<OkHttpClient> create(
      BaseAuthHttpClientModule module,
      Provider<BasicAuthInterceptor> authorizerProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AppVersionInterceptor> versionerProvider) {
    return new BaseAuthHttpClientModule_CreateOAuthHttpClientFactory(
        module, authorizerProvider, loggerProvider, versionerProvider);
  }
}
