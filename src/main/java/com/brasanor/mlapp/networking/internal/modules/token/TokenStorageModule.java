/*
 * Binds TokenStorage to a new MemoryTokenStorage, scoped as a singleton; subclasses override
 * providesTokenStorage to substitute another store.
 */
package com.brasanor.mlapp.networking.internal.modules.token;

import com.brasanor.mlapp.networking.oauth.TokenStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TokenStorageModule {
    @Provides
    @Singleton
    TokenStorage providesTokenStorage() {
        return new MemoryTokenStorage();
    }

}
