/*
 * Provides a single BasicAuthInterceptor carrying the API secret passed to the module's
 * constructor; because of that argument, the module must be built by hand and handed to the
 * component.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import com.brasanor.mlapp.networking.http.interceptors.BasicAuthInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BaseAuthInterceptorModule {
    String apiSecret;

    public BaseAuthInterceptorModule(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    @Provides
    @Singleton
    BasicAuthInterceptor providesBasicAuthInterceptor() {
        return new BasicAuthInterceptor(this.apiSecret);
    }
}
