/*
 * Dagger module that builds the OASAPI Retrofit service on the plain client from
 * SimpleHttpClientModule. It uses Gson for bodies and RxJava call adapters, so the service's
 * methods can return observables.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.dagger.qualifiers.SimpleHttpClient;
import com.brasanor.mlapp.networking.OASAPI;
import com.brasanor.mlapp.networking.internal.modules.http.SimpleHttpClientModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = SimpleHttpClientModule.class)
public class OasApiModule {

    // The ad server needs no OAuth, so the plain client is used.
    @Provides
    @Singleton
    OASAPI createOasAPI(@SimpleHttpClient OkHttpClient httpClient) {
        // This Retrofit has its own base URL and client and shares no state with the other API
        // modules. @Singleton keeps one instance per component.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(OASAPI.URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(OASAPI.class);
    }
}
