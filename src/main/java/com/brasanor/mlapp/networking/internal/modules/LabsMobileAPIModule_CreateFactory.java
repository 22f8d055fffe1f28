/*
 * Dagger factory that yields LabsMobileAPI by passing the provider's OkHttpClient to
 * LabsMobileAPIModule.create. It does this on every get, with no caching of its own.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.networking.LabsMobileAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LabsMobileAPIModule_CreateFactory implements Factory<LabsMobileAPI> {
  private final LabsMobileAPIModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public LabsMobileAPIModule_CreateFactory(
      LabsMobileAPIModule module, Provider<OkHttpClient> httpClientProvider) {
    // The asserts are active only with JVM assertions enabled, so a null is otherwise caught only
    // when get runs.
    assert module != null;
    this.module = module;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public LabsMobileAPI get() {
    // If create returns null, this throws a NullPointerException with the given message instead of
    // returning it.
    return Preconditions.checkNotNull(
        module.create(httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LabsMobileAPI> create(
      LabsMobileAPIModule module, Provider<OkHttpClient> httpClientProvider) {
    return new LabsMobileAPIModule_CreateFactory(module, httpClientProvider);
  }
}
