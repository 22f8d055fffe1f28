/*
 * Starts one Backend lazily per JVM on a port the system picks (start(0)) and gives tests its
 * state. get() is synchronized, so first calls racing from several threads start only one server.
 */
package com.brasanor.mlapp.testing;

import com.brasanor.mlapp.backend.Backend;
import com.brasanor.mlapp.backend.State;

import java.io.IOException;

/**
 * The one backend stand-in (stubs/backend) of this test JVM, on a free port of this machine. BackendTestRunner
 * starts it, points the app's base URLs at it and reseeds it before each test; tests use it to look at or change
 * the servers' state. Loaded outside Robolectric's sandbox, so runner and tests share one instance.
 */
public final class TestBackend {

    private static Backend backend;

    private TestBackend() {
    }

    /** Starts the stand-in (once per JVM) and sets the base-URL system properties. */
    public static synchronized Backend get() {
        // The base-URL properties are set only here, on the first successful call. If start fails,
        // backend stays null, so a later call tries again.
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            backend.setSystemProperties();
        }
        return backend;
    }

    /** The servers' state now (seed data plus what the app did). */
    public static State state() {
        return get().state();
    }
}
