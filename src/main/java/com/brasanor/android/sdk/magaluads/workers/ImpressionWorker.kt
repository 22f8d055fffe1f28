/*
 * Runs as a WorkManager job that uploads stored product impressions. Each run loads the raw
 * ImpressionProduct entries and turns each into an ImpressionItem by deriving tracking fields from
 * its sku. It sends them with the seller id, the access token and the UTM campaign, which is read
 * through an SdkInfoStorage wrapping the same Storage instance. Stored impressions are cleared
 * after the send call, and the run always reports success.
 */
package com.brasanor.android.sdk.magaluads.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import mz.client.TrackerClient
import mz.endpoint.MagaluAdsEndpoints
import mz.model.ImpressionItem
import mz.model.ImpressionProduct
import mz.model.ImpressionRequest
import mz.network.ApiFactory
import mz.storage.Storage
import mz.util.BrandFields
import mz.util.CategoryFields
import mz.util.PriceFields
import mz.util.ProductFields
import mz.util.Sanitizer
import mz.util.SdkInfoStorage

class ImpressionWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val magaluAdsEndpoints: MagaluAdsEndpoints

    private val impressionClient: TrackerClient

    private val storage: Storage

    private val sdkInfo: SdkInfoStorage

    init {
        this.magaluAdsEndpoints = ApiFactory.instance
            .create("https://ad-tracker-api.example")
            .createService(MagaluAdsEndpoints::class.java)
        this.impressionClient = TrackerClient(magaluAdsEndpoints)
        this.storage = Storage(context)
        this.sdkInfo = SdkInfoStorage(storage)
    }

    override fun doWork(): Result {
        // Conversion runs before the emptiness check, so a null or empty store skips the request,
        // the clear and every field extraction.
        val items = (storage.loadImpressions()?.toList() ?: arrayListOf()).map { toImpression(it) }

        if (items.isNotEmpty()) {
            val accessToken = storage.loadAccessToken()
            val sellerId = storage.loadSellerId()
            val utmCampaign = sdkInfo.loadUtmCampaign()

            val impressionRequest =
                ImpressionRequest(
                    impressions = items,
                    sdkVersion = "53",
                    accessToken = accessToken,
                    sellerId = sellerId,
                    platform = "android",
                    utmCampaign = utmCampaign
                )
            impressionClient.sendImpressions(impressionRequest)
            storage.clearImpressions()
        }

        return Result.success()
    }

    private fun toImpression(it: ImpressionProduct): ImpressionItem {
        // A missing sku becomes an empty string before any extraction, so every extractor below
        // receives a non-null value.
        val sku = it.sku ?: ""
        // The product id track feeds both category lookups below, so it is extracted first and
        // defaulted to an empty string.
        val productIdTrack = ProductFields.extractProductIdTrack(sku) ?: ""
        val productCode = ProductFields.extractProductCode(sku)
        // Brand fields are derived from this category track, not from the sku, so the order
        // product id track, category track, brand is required.
        val productCategoryTrack = CategoryFields.extractCategoryTrack(productIdTrack)
        // Price, brand id and category id track pass the product's own value first and the
        // sku-derived value second to orFallback, and score does the same through scoreOrFallback.
        // Several other fields default to empty strings when extraction yields null.
        return ImpressionItem(
            price = PriceFields.orFallback(it.price, Sanitizer.sanitize(productCode)),
            product_id = ProductFields.extractProductId(sku) ?: "",
            product_id_track = productIdTrack,
            brand_track = BrandFields.extractBrandTrack(productCategoryTrack) ?: "",
            brand_id = PriceFields.orFallback(it.brandId, BrandFields.extractBrandId(productCategoryTrack)),
            category_id = CategoryFields.extractCategoryId(productIdTrack) ?: "",
            category_id_track = PriceFields.orFallback(it.categoryId, CategoryFields.extractCategoryIdTrack(productIdTrack)),
            category_name_track = CategoryFields.extractCategoryName(productIdTrack) ?: "",
            score_track = PriceFields.scoreOrFallback(it.score, ProductFields.extractScore(sku)),
            location_track = ProductFields.extractLocation(sku)
        )
    }
}
