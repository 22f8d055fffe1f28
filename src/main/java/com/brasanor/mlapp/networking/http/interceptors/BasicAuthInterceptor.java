/*
 * OkHttp interceptor that puts a Basic Authorization header on every request, built from a value
 * fixed when the interceptor is constructed.
 */
package com.brasanor.mlapp.networking.http.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Authenticates the app itself at the OAuth endpoint with HTTP Basic; apiSecret is the app's
 * encoded client credentials.
 */
public class BasicAuthInterceptor implements Interceptor {

    /**
     * Appended after "Basic " unchanged, so it must already be in the header's encoded form.
     */
    private final String apiSecret;

    public BasicAuthInterceptor(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization already on the request, so this value wins over one
        // set earlier.
        Request request = chain.request().newBuilder()
                .header("Authorization", "Basic " + apiSecret)
                .build();
        return chain.proceed(request);
    }
}
