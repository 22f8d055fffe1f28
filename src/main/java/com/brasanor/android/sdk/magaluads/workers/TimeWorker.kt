/*
 * Runs as a WorkManager job that asks the ads proxy service for its server time and saves the
 * answer through SdkInfoStorage. Unlike the tracking workers, it builds its endpoint with a
 * ClientConfig, and it wraps a Storage tied to the worker's context.
 */
package com.brasanor.android.sdk.magaluads.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import mz.client.ClientConfig
import mz.client.TimeClient
import mz.endpoint.AdsProxyEndpoints
import mz.network.ApiFactory
import mz.storage.Storage
import mz.util.SdkInfoStorage

class TimeWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val adsProxyEndpoints: AdsProxyEndpoints

    private val timeClient: TimeClient

    private val storage: Storage

    private val timeStorage: SdkInfoStorage

    init {
        val config = ClientConfig()
        this.adsProxyEndpoints = ApiFactory.instance
            .createWithConfig("https://ads-proxy-sdk.example", config)
            .createService(AdsProxyEndpoints::class.java)
        this.timeClient = TimeClient(adsProxyEndpoints)
        this.storage = Storage(context)
        this.timeStorage = SdkInfoStorage(storage)
    }

    override fun doWork(): Result {
        val response = timeClient.fetchServerTime()
        // A null response yields Result.failure and nothing is saved. A non-null time is stored
        // first, and only then is success returned.
        return response?.let { responseTime ->
            timeStorage.saveServerTime(responseTime)
            Result.success()
        } ?: Result.failure()
    }
}
