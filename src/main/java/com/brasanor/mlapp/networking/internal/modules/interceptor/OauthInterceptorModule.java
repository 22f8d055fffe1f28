/*
 * Builds the single OauthInterceptor from an OauthAPI and a TokenStorage, pulling their bindings
 * in through the included TokenStorageModule and OauthAPIModule so a component using this module
 * needs no separate declaration of them.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.brasanor.mlapp.networking.http.interceptors.OauthInterceptor;
import com.brasanor.mlapp.networking.internal.modules.OauthAPIModule;
import com.brasanor.mlapp.networking.internal.modules.token.TokenStorageModule;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.TokenStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {TokenStorageModule.class, OauthAPIModule.class})
public class OauthInterceptorModule {
    @Provides
    @Singleton
    OauthInterceptor providesOauthInterceptor(final OauthAPI api, final TokenStorage storage) {
        return new OauthInterceptor(api, storage);
    }
}
