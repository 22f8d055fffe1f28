/*
 * Provides a shared OkHttp HttpLoggingInterceptor.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.logging.HttpLoggingInterceptor;

@Module
public class LoggingInterceptorModule {
    @Provides
    @Singleton
    HttpLoggingInterceptor providesLoggingInterceptor() {
        HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor();

        // Level NONE makes the interceptor log nothing; raising it here changes logging for every
        // user of this singleton binding.
        httpLogger.setLevel(HttpLoggingInterceptor.Level.NONE);

        return httpLogger;
    }
}
