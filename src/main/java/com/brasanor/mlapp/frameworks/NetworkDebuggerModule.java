/*
 * Provides one shared debugger whose create returns null on every call, never an interceptor.
 */
package com.brasanor.mlapp.frameworks;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * This build bundles no network debugging tool, so the debugger gives no interceptor.
 */
@Module
public class NetworkDebuggerModule {

    @Provides
    @Singleton
    ExternalNetworkDebugger providesDebugger() {
        return () -> null;
    }
}
