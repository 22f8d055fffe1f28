/*
 * Dagger factory that yields OASAPI by passing the OkHttpClient from its provider to
 * OasApiModule.createOasAPI. It calls that method on every get and keeps no instance itself.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.networking.OASAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OasApiModule_CreateOasAPIFactory implements Factory<OASAPI> {
  private final OasApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public OasApiModule_CreateOasAPIFactory(
      OasApiModule module, Provider<OkHttpClient> clientProvider) {
    // The asserts are active only with JVM assertions enabled; otherwise nulls are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public OASAPI get() {
    // If createOasAPI returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.createOasAPI(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OASAPI> create(
      OasApiModule module, Provider<OkHttpClient> clientProvider) {
    return new OasApiModule_CreateOasAPIFactory(module, clientProvider);
  }
}
