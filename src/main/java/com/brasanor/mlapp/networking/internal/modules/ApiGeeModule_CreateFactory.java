/*
 * Dagger factory that yields ApiGee by passing the OkHttpClient from its provider into
 * ApiGeeModule.create. It calls create again on every get and keeps no instance itself.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiGeeModule_CreateFactory implements Factory<ApiGee> {
  private final ApiGeeModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ApiGeeModule_CreateFactory(
      ApiGeeModule module, Provider<OkHttpClient> httpClientProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument is stored
    // and fails later, at get.
    assert module != null;
    this.module = module;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiGee get() {
    // A null from create fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.create(httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiGee> create(
      ApiGeeModule module, Provider<OkHttpClient> httpClientProvider) {
    return new ApiGeeModule_CreateFactory(module, httpClientProvider);
  }
}
