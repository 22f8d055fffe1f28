/*
 * Dagger module that provides the singleton LabsMobileAPI Retrofit client. It builds on the
 * SimpleHttpClient-qualified OkHttpClient from SimpleHttpClientModule, whose only interceptor is
 * the logger, so these calls carry no authorization interceptor.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.brasanor.mlapp.dagger.qualifiers.SimpleHttpClient;
import com.brasanor.mlapp.networking.LabsMobileAPI;
import com.brasanor.mlapp.networking.internal.modules.http.SimpleHttpClientModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api Mobile Labs para o app mobile
 */
@Module(includes = {SimpleHttpClientModule.class})
public class LabsMobileAPIModule {

    @Provides
    @Singleton
    LabsMobileAPI create(@SimpleHttpClient OkHttpClient httpClient){
        // The base URL is read from the system property mlapp.labsmobile.url and defaults to the
        // built-in one. Unlike the ApiGee module, the Gson converter here has no custom
        // deserializers.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(System.getProperty("mlapp.labsmobile.url", "https://mobile-api.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Retrofit builds the LabsMobileAPI implementation from the interface's annotations.
        return adapter.create(LabsMobileAPI.class);
    }

}
