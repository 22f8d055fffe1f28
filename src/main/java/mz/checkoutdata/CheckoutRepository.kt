/*
 * Completes when a GET to the given address answers 2xx and fails otherwise, running on the io
 * scheduler. FeatureFlags holds one mutable switch.
 */
package mz.checkoutdata

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/** Asks the recommendation service's address a product was opened from (the service counts the visit). */
class CheckoutRepository(private val client: OkHttpClient = OkHttpClient()) {
    fun fetchRecommendations(url: String): Completable =
        Completable.fromAction {
            // use() closes the response. check() throws an IllegalStateException such as "HTTP
            // 404", which the Completable emits as its error.
            client.newCall(Request.Builder().url(url).build()).execute().use { check(it.isSuccessful) { "HTTP ${it.code()}" } }
        }.subscribeOn(Schedulers.io())
}

/** Switches of the product flow. */
object FeatureFlags {
    var isEnabled: Boolean = false
}
