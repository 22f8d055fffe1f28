/*
 * Single-method source of an OkHttp interceptor; callers must accept a null result.
 */
package com.brasanor.mlapp.frameworks;

import okhttp3.Interceptor;

/**
 * Gives the network interceptor of an outside debugging tool, or null when the build carries none.
 */
public interface ExternalNetworkDebugger {

    Interceptor create();
}
