/*
 * Tests the ad workers against the test backend under Robolectric. One test stores clicks,
 * visualizations and a seller id in the app's preferences, then runs the click worker, the
 * visualization worker and the click worker again. It checks that exactly two events reach the
 * backend, in that order and with their contents, and that the stored clicks were cleared. The
 * other test checks that the time worker saves a server time no earlier than the test's start.
 */
package com.brasanor.android.sdk.magaluads.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import mz.storage.Storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad workers send the stored ad events to the ad tracker (the backend stand-in, by the host setting). */
@RunWith(BackendTestRunner.class)
public class AdWorkersJobTest {

    private static final Context CONTEXT = RuntimeEnvironment.getApplication();

    /**
     * Builds WorkerParameters by hand so that a worker can be constructed and its doWork called
     * directly, with a random id, no input data, and a Runnable::run executor that runs tasks on
     * the calling thread.
     */
    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    private static SharedPreferences store() {
        return CONTEXT.getSharedPreferences(Storage.PREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void storedClicksAndVisualizationsAreSentOnceAndCleared() {
        store().edit().putString(Storage.CLICKS, "[\"ad-1\",\"ad-2\"]").putString(Storage.VISUALIZATIONS, "[\"ad-3\"]")
                .putString(Storage.SELLER_ID, "seller-9").apply();

        assertEquals(ListenableWorker.Result.success(), new ClickWorker(CONTEXT, parameters()).doWork());
        assertEquals(ListenableWorker.Result.success(), new VisualizationWorker(CONTEXT, parameters()).doWork());
        // The second click run finds nothing left and must send nothing, which the count of two
        // events below checks.
        assertEquals(ListenableWorker.Result.success(), new ClickWorker(CONTEXT, parameters()).doWork());

        List<JsonObject> events = TestBackend.state().adEvents;
        assertEquals(2, events.size());
        assertEquals("clicks", events.get(0).get("kind").getAsString());
        assertEquals(2, events.get(0).getAsJsonArray("clicks").size());
        assertEquals("seller-9", events.get(0).get("seller_id").getAsString());
        assertEquals("android", events.get(0).get("platform").getAsString());
        assertEquals("visualizations", events.get(1).get("kind").getAsString());
        assertTrue(new Storage(CONTEXT).loadClicks() == null);
    }

    @Test
    public void theServerTimeIsKept() {
        long before = System.currentTimeMillis();
        assertEquals(ListenableWorker.Result.success(), new TimeWorker(CONTEXT, parameters()).doWork());
        assertTrue(store().getLong("server_time", 0) >= before);
    }
}
