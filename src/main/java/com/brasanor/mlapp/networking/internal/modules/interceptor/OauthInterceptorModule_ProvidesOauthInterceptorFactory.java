/*
 * Creates OauthInterceptor instances by resolving an OauthAPI and a TokenStorage from their
 * providers and passing both to the module's provider method. Each get() asks both providers again
 * and builds a new interceptor; nothing is cached in this class.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.brasanor.mlapp.networking.http.interceptors.OauthInterceptor;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OauthInterceptorModule_ProvidesOauthInterceptorFactory implements Factory<OauthInterceptor> {
  private final OauthInterceptorModule module;

  private final Provider<OauthAPI> apiProvider;

  private final Provider<TokenStorage> storageProvider;

  public OauthInterceptorModule_ProvidesOauthInterceptorFactory(OauthInterceptorModule module,
      Provider<OauthAPI> apiProvider, Provider<TokenStorage> storageProvider) {
    // Each assert guards one constructor argument and runs only with assertions enabled; otherwise
    // a null provider surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public OauthInterceptor get() {
    // Java evaluates arguments left to right, so the API provider is queried before the storage
    // provider, matching the module method's parameter order.
    return Preconditions.checkNotNull(
        module.providesOauthInterceptor(apiProvider.get(), storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OauthInterceptor> create(OauthInterceptorModule module,
      Provider<OauthAPI> apiProvider, Provider<TokenStorage> storageProvider) {
    return new OauthInterceptorModule_ProvidesOauthInterceptorFactory(module, apiProvider, storageProvider);
  }
}
