/*
 * Dagger module that provides the ApigeeOauthHttpClient-qualified singleton OkHttpClient. It
 * chains three injected interceptors, supplied by the included interceptor modules, with short
 * timeouts.
 */
package com.brasanor.mlapp.networking.internal.modules.http;

import com.brasanor.mlapp.dagger.qualifiers.ApigeeOauthHttpClient;
import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;
import com.brasanor.mlapp.networking.http.interceptors.BasicAuthInterceptor;
import com.brasanor.mlapp.networking.internal.modules.interceptor.AppVersionInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.BaseAuthInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.LoggingInterceptorModule;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Cria um OkHttpClient com autenticação HTTP Basic
 */
@Module(includes = {BaseAuthInterceptorModule.class, LoggingInterceptorModule.class, AppVersionInterceptorModule.class})
public class BaseAuthHttpClientModule {

    // The qualifier keeps this client apart from the other OkHttpClient bindings, such as
    // ApigeeResourcesHttpClient and SimpleHttpClient.
    @Provides
    @Singleton
    @ApigeeOauthHttpClient
    OkHttpClient createOAuthHttpClient(BasicAuthInterceptor authorizer,
                                       HttpLoggingInterceptor logger,
                                       AppVersionInterceptor versioner){


        // The 5-second limit applies separately to connecting, to each read and to each write, not
        // to the whole call.
        final int defaultTimeout = 5;

        // Application interceptors run in the order they are added, so the logger records the
        // request after the authorizer has handled it. Any change the versioner makes comes only
        // after that record.
        return new OkHttpClient.Builder()
                .addInterceptor(authorizer)
                .addInterceptor(logger)
                .addInterceptor(versioner)
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .writeTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();
    }

}
