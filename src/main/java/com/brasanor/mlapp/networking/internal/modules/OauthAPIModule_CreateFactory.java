/*
 * Dagger factory that yields OauthAPI by passing the OkHttpClient from its provider to
 * OauthAPIModule.create. It calls that method on every get and keeps no instance itself.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.networking.oauth.OauthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OauthAPIModule_CreateFactory implements Factory<OauthAPI> {
  private final OauthAPIModule module;

  private final Provider<OkHttpClient> clientProvider;

  public OauthAPIModule_CreateFactory(
      OauthAPIModule module, Provider<OkHttpClient> clientProvider) {
    // The asserts are active only with JVM assertions enabled; otherwise nulls are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public OauthAPI get() {
    // If create returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.create(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OauthAPI> create(
      OauthAPIModule module, Provider<OkHttpClient> clientProvider) {
    return new OauthAPIModule_CreateFactory(module, clientProvider);
  }
}
