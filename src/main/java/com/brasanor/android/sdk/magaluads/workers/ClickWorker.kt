/*
 * Runs as a WorkManager job that uploads the locally stored click records in one batch and then
 * empties that store. The endpoints, client and storage are built once when the worker is
 * constructed. Each run reads the clicks, seller id and access token from storage, sends them and
 * reports success, whether or not any clicks were present.
 */
package com.brasanor.android.sdk.magaluads.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import mz.client.TrackerClient
import mz.endpoint.MagaluAdsEndpoints
import mz.model.ClickRequest
import mz.network.ApiFactory
import mz.storage.Storage

class ClickWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val magaluAdsEndpoints: MagaluAdsEndpoints

    private val clickClient: TrackerClient

    private val storage: Storage

    init {
        this.magaluAdsEndpoints = ApiFactory.instance
            .create("https://ad-tracker-api.example")
            .createService(MagaluAdsEndpoints::class.java)
        this.clickClient = TrackerClient(magaluAdsEndpoints)
        this.storage = Storage(context)
    }

    override fun doWork(): Result {
        // A null from storage is treated like an empty list, so the run skips the request and the
        // clear and simply succeeds.
        val clicks = storage.loadClicks()?.toList() ?: arrayListOf()

        if (clicks.isNotEmpty()) {
            val accessToken = storage.loadAccessToken()
            val sellerId = storage.loadSellerId()

            val clickRequest = ClickRequest(
                clicks = clicks,
                sdkVersion = "53",
                sellerId = sellerId,
                platform = "android",
                accessToken = accessToken
            )
            clickClient.sendClicks(clickRequest)
            // Clearing follows the send call, so the batch is removed only after sendClicks
            // returns without throwing.
            storage.clearClicks()
        }

        return Result.success()
    }
}
