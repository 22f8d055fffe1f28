/*
 * Returns TokenStorage values from the held module's providesTokenStorage on each get(), so a
 * subclass module such as PreferencesTokenStorageModule supplies its own store through the same
 * factory; null results throw.
 */
package com.brasanor.mlapp.networking.internal.modules.token;

import com.brasanor.mlapp.networking.oauth.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenStorageModule_ProvidesTokenStorageFactory implements Factory<TokenStorage> {
  private final TokenStorageModule module;

  public TokenStorageModule_ProvidesTokenStorageFactory(TokenStorageModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TokenStorage get() {
    return Preconditions.checkNotNull(
        module.providesTokenStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenStorage> create(TokenStorageModule module) {
    return new TokenStorageModule_ProvidesTokenStorageFactory(module);
  }
}
