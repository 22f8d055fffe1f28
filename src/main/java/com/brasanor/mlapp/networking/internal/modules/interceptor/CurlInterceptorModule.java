/*
 * Provides one shared ok2curl CurlInterceptor whose logger callback decides, through a constant
 * string comparison, whether each curl command text is written to Logcat under the Ok2Curl tag.
 */
package com.brasanor.mlapp.networking.internal.modules.interceptor;

import android.util.Log;

import com.moczul.ok2curl.CurlInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CurlInterceptorModule {
    @Provides
    @Singleton
    public CurlInterceptor create() {
        return new CurlInterceptor(message -> {
            if (!"release".contentEquals("release")) {
                Log.i("Ok2Curl", message);
            }
        });
    }

}
