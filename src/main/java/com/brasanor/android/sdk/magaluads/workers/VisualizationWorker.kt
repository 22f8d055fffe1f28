/*
 * Runs as a WorkManager job that uploads stored visualization records, following the same load,
 * send and clear sequence as the click worker. The tracker client, endpoints and storage are
 * created once per worker instance. Each run sends the records with the seller id and access
 * token, then clears them, and returns success in every case, including when nothing was stored.
 */
package com.brasanor.android.sdk.magaluads.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import mz.client.TrackerClient
import mz.endpoint.MagaluAdsEndpoints
import mz.model.VisualizationRequest
import mz.network.ApiFactory
import mz.storage.Storage

class VisualizationWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val magaluAdsEndpoints: MagaluAdsEndpoints

    private val visualizationClient: TrackerClient

    private val storage: Storage

    init {
        this.magaluAdsEndpoints = ApiFactory.instance
            .create("https://ad-tracker-api.example")
            .createService(MagaluAdsEndpoints::class.java)
        this.visualizationClient = TrackerClient(magaluAdsEndpoints)
        this.storage = Storage(context)
    }

    override fun doWork(): Result {
        // Storage may return null. That is folded into an empty list, so the send and clear steps
        // are both skipped.
        val items = storage.loadVisualizations()?.toList() ?: arrayListOf()

        if (items.isNotEmpty()) {
            val sellerId = storage.loadSellerId()
            val accessToken = storage.loadAccessToken()

            val visualizationRequest = VisualizationRequest(
                visualizations = items,
                sdkVersion = "53",
                sellerId = sellerId,
                platform = "android",
                accessToken = accessToken
            )
            visualizationClient.sendVisualizations(visualizationRequest)
            // Reached only after sendVisualizations returns. An exception from the send leaves the
            // stored records in place for a later run.
            storage.clearVisualizations()
        }

        return Result.success()
    }
}
