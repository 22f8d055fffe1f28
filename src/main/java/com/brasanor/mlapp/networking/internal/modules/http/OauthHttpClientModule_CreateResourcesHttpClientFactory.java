/*
 * Dagger factory that builds the OAuth resources OkHttpClient. It pulls one value from each of its
 * five providers and passes them to OauthHttpClientModule.createResourcesHttpClient. Every get
 * repeats the whole sequence, including creating the debugger interceptor, so the factory yields a
 * new client per call unless something around it caches the result.
 */
package com.brasanor.mlapp.networking.internal.modules.http;

import com.brasanor.mlapp.frameworks.ExternalNetworkDebugger;
import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;
import com.brasanor.mlapp.networking.http.interceptors.OauthInterceptor;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OauthHttpClientModule_CreateResourcesHttpClientFactory
    implements Factory<OkHttpClient> {
  private final OauthHttpClientModule module;

  private final Provider<OauthInterceptor> oauthVerifierProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<AppVersionInterceptor> versionerProvider;

  private final Provider<CurlInterceptor> curlInterceptorProvider;

  /**
   * The provider supplies the ExternalNetworkDebugger whose create method yields the optional
   * network interceptor.
   */
  private final Provider<ExternalNetworkDebugger> externalNetworkDebuggerProvider;

  public OauthHttpClientModule_CreateResourcesHttpClientFactory(
      OauthHttpClientModule module,
      Provider<OauthInterceptor> oauthVerifierProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AppVersionInterceptor> versionerProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ExternalNetworkDebugger> externalNetworkDebuggerProvider) {
    // These assertions run only with JVM assertions enabled; otherwise a null provider is kept and
    // fails when get dereferences it.
    assert module != null;
    this.module = module;
    assert oauthVerifierProvider != null;
    this.oauthVerifierProvider = oauthVerifierProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert versionerProvider != null;
    this.versionerProvider = versionerProvider;
    assert curlInterceptorProvider != null;
    this.curlInterceptorProvider = curlInterceptorProvider;
    assert externalNetworkDebuggerProvider != null;
    this.externalNetworkDebuggerProvider = externalNetworkDebuggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in parameter order: oauthVerifier, logger, versioner,
    // curlInterceptor, externalNetworkDebugger. A null client from the module throws a
    // NullPointerException with the message below. A null from the debugger's create does not
    // throw; the module just skips that interceptor.
    return Preconditions.checkNotNull(
        module.createResourcesHttpClient(
            oauthVerifierProvider.get(),
            loggerProvider.get(),
            versionerProvider.get(),
            curlInterceptorProvider.get(),
            externalNetworkDebuggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; it takes the same six arguments and applies the same
   * checks.
   */
  public static Factory<OkHttpClient> create(
      OauthHttpClientModule module,
      Provider<OauthInterceptor> oauthVerifierProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AppVersionInterceptor> versionerProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ExternalNetworkDebugger> externalNetworkDebuggerProvider) {
    return new OauthHttpClientModule_CreateResourcesHttpClientFactory(
        module,
        oauthVerifierProvider,
        loggerProvider,
        versionerProvider,
        curlInterceptorProvider,
        externalNetworkDebuggerProvider);
  }
}
