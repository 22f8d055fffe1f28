/*
 * Dagger module that creates the singleton OauthAPI on the basic-auth client from
 * BaseAuthHttpClientModule, with Gson bodies. No RxJava adapter is added, so OauthAPI methods
 * return Retrofit Calls.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.dagger.qualifiers.ApigeeOauthHttpClient;
import com.brasanor.mlapp.networking.internal.modules.http.BaseAuthHttpClientModule;
import com.brasanor.mlapp.networking.oauth.OauthAPI;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = BaseAuthHttpClientModule.class)
public class OauthAPIModule {

    // The token endpoint is reached with the basic-auth client, never with the OAuth interceptor's
    // client, so asking for a token does not need a token.
    @Provides
    @Singleton
    OauthAPI create(@ApigeeOauthHttpClient OkHttpClient httpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("mlapp.oauth.url", "https://api-prod.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(OauthAPI.class);
    }
}
