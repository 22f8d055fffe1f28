/*
 * Dagger module that provides the SimpleHttpClient-qualified singleton OkHttpClient, which
 * LabsMobileAPIModule uses, with only the injected logging interceptor.
 */
package com.brasanor.mlapp.networking.internal.modules.http;

import com.brasanor.mlapp.dagger.qualifiers.SimpleHttpClient;
import com.brasanor.mlapp.networking.internal.modules.interceptor.LoggingInterceptorModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides a simple OkHttpClient instance with a logging interceptor.
 */
@Module(includes = LoggingInterceptorModule.class)
public class SimpleHttpClientModule {

    @SimpleHttpClient
    @Provides
    @Singleton
    OkHttpClient createSimpleClient(HttpLoggingInterceptor logger){
        // No timeouts are set, so OkHttp's defaults of 10 seconds each for connect, read and write
        // apply.
        return new OkHttpClient.Builder()
                .addInterceptor(logger)
                .build();
    }

}
