/*
 * Wraps Retrofit endpoints in blocking calls for the ads SDK. TrackerClient sends clicks or
 * visualizations and throws IOException on any non-2xx status. TimeClient turns a failed fetch
 * into null.
 */
package mz.client

import mz.endpoint.AdsProxyEndpoints
import mz.endpoint.MagaluAdsEndpoints
import mz.model.ClickRequest
import mz.model.VisualizationRequest
import java.io.IOException
import retrofit2.Call

/** Timeouts of an ad SDK client, in seconds. */
class ClientConfig(val connectTimeoutSeconds: Long = 15, val readTimeoutSeconds: Long = 15)

/** Sends the ad events; a refused or failed send throws, so the caller keeps the events for a later run. */
class TrackerClient(private val endpoints: MagaluAdsEndpoints) {

    fun sendClicks(request: ClickRequest) = send(endpoints.sendClicks(request))

    fun sendVisualizations(request: VisualizationRequest) = send(endpoints.sendVisualizations(request))

    /**
     * execute() runs on the calling thread and blocks until the response arrives, so callers must
     * already be off the main thread; network failures surface as IOException too.
     */
    private fun send(call: Call<Void>) {
        val response = call.execute()
        if (!response.isSuccessful) throw IOException("Ad tracker refused the events: HTTP ${response.code()}")
    }
}

/** Asks the ads proxy for its clock; null when it can't be had. */
class TimeClient(private val endpoints: AdsProxyEndpoints) {
    /**
     * Null comes from three cases: a caught IOException, an empty body, or a body without time.
     * Only IOException is caught; other exceptions propagate.
     */
    fun fetchServerTime(): Long? = try {
        endpoints.serverTime().execute().body()?.time
    } catch (e: IOException) {
        null
    }
}
