/*
 * Each pass runs the main-looper tasks that are due, moves the looper clock on by STEP_MS and then
 * sleeps STEP_MS of real time, so threads outside the looper can finish and post back. until()
 * stops when its condition returns TRUE and throws AssertionError after its deadline. settle()
 * stops after QUIET_MS of an idle looper with nothing in flight at TestBackend, or returns without
 * failing when DEFAULT_TIMEOUT_MS runs out.
 */
package com.brasanor.mlapp.testing;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the app settle in a Robolectric test: runs the main looper over and over, moving its clock on with real
 * time, while background work (RxJava Schedulers.io(), OkHttp/Retrofit threads, EventBus) goes on, until a condition
 * holds or a timeout passes. Call it on the test (main) thread.
 */
public final class AppIdle {

    public static final long DEFAULT_TIMEOUT_MS = 10_000;
    /** until(): long enough for a screen's first start on a loaded machine */
    private static final long UNTIL_TIMEOUT_MS = 30_000;
    private static final long STEP_MS = 20;
    /** settle(): this long with an empty main queue and no request at the stand-in */
    private static final long QUIET_MS = 300;

    private AppIdle() {
    }

    /** Idles until the condition holds; fails with AssertionError after the default timeout. */
    public static void until(Callable<Boolean> condition) {
        until(condition, UNTIL_TIMEOUT_MS);
    }

    public static void until(Callable<Boolean> condition, long timeoutMs) {
        // The deadline uses nanoTime, which only measures elapsed time, so milliseconds are scaled
        // to nanoseconds: 30_000 ms becomes 3e10 ns.
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while (true) {
            step();
            // The check comes after the step, so a condition that is already true still costs one
            // step. Past the deadline, one last step and check run before the failure.
            if (holds(condition)) return;
            if (System.nanoTime() > end) throw new AssertionError("app did not settle in " + timeoutMs + " ms: " + condition);
            pause();
        }
    }

    /**
     * Idles until the main looper has nothing due and the stand-in has had no request in flight for a while
     * (or the default timeout passes). Prefer until(condition) when there is something to wait for.
     */
    public static void settle() {
        long end = System.nanoTime() + DEFAULT_TIMEOUT_MS * 1_000_000;
        // -1 means "not quiet". Any busy pass resets it, so the quiet time must be unbroken. If
        // the app is quiet at 0 ms, busy at 100 ms and quiet again from 120 ms, it returns only on
        // the first pass after 420 ms.
        long quietSince = -1;
        while (System.nanoTime() < end) {
            step();
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            boolean quiet = main.isIdle() && TestBackend.get().requestsInFlight() == 0;
            long now = System.nanoTime();
            if (!quiet) quietSince = -1;
            else if (quietSince < 0) quietSince = now;
            else if (now - quietSince > QUIET_MS * 1_000_000) return;
            pause();
        }
    }

    /** Runs what is due on the main looper and moves its clock on by one step. */
    private static void step() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        main.idleFor(Duration.ofMillis(STEP_MS));
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            // Only TRUE counts, and null or FALSE keep waiting. A condition that throws a runtime
            // exception or fails an assertion, for example on a view not yet bound, counts as not
            // yet true. Checked exceptions end the wait instead.
            return Boolean.TRUE.equals(condition.call());
        } catch (RuntimeException | AssertionError e) {
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            // Catching the interruption cleared the thread's flag, so it is set again before the
            // wait is abandoned.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
