/*
 * OkHttp interceptor that puts a platform header and the build's VERSION_NAME on every request it
 * sees before passing the request down the chain.
 */
package com.brasanor.mlapp.networking.http.interceptors;

import com.brasanor.mlapp.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the servers which app and version make the request.
 */
public class AppVersionInterceptor implements Interceptor {

    static final String HEADER_APP_VERSION = "X-App-Version";
    static final String HEADER_PLATFORM = "X-Platform";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under the same name instead of adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header(HEADER_PLATFORM, "android")
                .header(HEADER_APP_VERSION, BuildConfig.VERSION_NAME)
                .build();
        return chain.proceed(request);
    }
}
