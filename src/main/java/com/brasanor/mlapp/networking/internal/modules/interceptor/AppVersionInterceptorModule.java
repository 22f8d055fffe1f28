/*
 * Binds AppVersionInterceptor for injection, built with no arguments and marked @Singleton so a
 * scoped component hands out one shared instance.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppVersionInterceptorModule {
    @Provides
    @Singleton
    AppVersionInterceptor providesAppVersionInterceptor() {
        return new AppVersionInterceptor();
    }
}
