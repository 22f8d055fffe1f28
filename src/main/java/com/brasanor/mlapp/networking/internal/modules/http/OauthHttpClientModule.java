/*
 * Dagger module that provides the ApigeeResourcesHttpClient-qualified singleton OkHttpClient,
 * which ApiGeeModule uses. It stacks OAuth, logging, curl-dump and app-version interceptors, and
 * can also attach a network interceptor from ExternalNetworkDebugger. The included modules supply
 * every injected interceptor and the debugger.
 */
package com.brasanor.mlapp.networking.internal.modules.http;

import com.brasanor.mlapp.dagger.qualifiers.ApigeeResourcesHttpClient;
import com.brasanor.mlapp.frameworks.ExternalNetworkDebugger;
import com.brasanor.mlapp.frameworks.NetworkDebuggerModule;
import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;
import com.brasanor.mlapp.networking.http.interceptors.OauthInterceptor;
import com.brasanor.mlapp.networking.internal.modules.interceptor.AppVersionInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.CurlInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.LoggingInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.OauthInterceptorModule;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Cria um OkHttpClient padronizado com autorizações (login) e instrumentações diversas
 */
@Module(includes = {OauthInterceptorModule.class,
        LoggingInterceptorModule.class,
        AppVersionInterceptorModule.class,
        CurlInterceptorModule.class,
        NetworkDebuggerModule.class})
public class OauthHttpClientModule {

    // The 20-second timeouts are four times the 5 seconds used by the Basic-auth client.
    @Provides
    @Singleton
    @ApigeeResourcesHttpClient
    OkHttpClient createResourcesHttpClient(OauthInterceptor oauthVerifier,
                                           HttpLoggingInterceptor logger,
                                           AppVersionInterceptor versioner,
                                           CurlInterceptor curlInterceptor,
                                           ExternalNetworkDebugger externalNetworkDebugger){

        // The debugger interceptor is created once, when this client is built. A null return is
        // allowed and simply leaves it out.
        Interceptor debugger = externalNetworkDebugger.create();
        // The limit applies separately to connecting, to each read and to each write, not to the
        // whole call.
        int defaultTimeout = 20;

        // Application interceptors run in the order they are added: oauthVerifier, logger,
        // curlInterceptor, versioner. The log and the curl dump therefore show the request as
        // oauthVerifier leaves it, before any change by versioner.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .writeTimeout(defaultTimeout, TimeUnit.SECONDS)
                .addInterceptor(oauthVerifier)
                .addInterceptor(logger)
                .addInterceptor(curlInterceptor)
                .addInterceptor(versioner);

        // A network interceptor runs after the whole application chain, once per actual network
        // exchange, including redirects and retries. It also sees the headers OkHttp itself adds.
        if (debugger != null){
            builder.addNetworkInterceptor(debugger);
        }
        return builder.build();
    }

}
