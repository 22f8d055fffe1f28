/*
 * Retrofit interfaces for two ad services: the tracker that receives click and visualization
 * batches, and the proxy whose clock is read.
 */
package mz.endpoint

import mz.model.ClickRequest
import mz.model.ServerTime
import mz.model.VisualizationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The ad tracker: the clicks and visualizations of sponsored products. */
interface MagaluAdsEndpoints {
    /**
     * Call<Void>: only the response status matters, no body is read.
     */
    @POST("v1/clicks")
    fun sendClicks(@Body request: ClickRequest): Call<Void>

    @POST("v1/visualizations")
    fun sendVisualizations(@Body request: VisualizationRequest): Call<Void>
}

/** The ads proxy: its clock, which the SDK stamps its events with. */
interface AdsProxyEndpoints {
    @GET("v1/time")
    fun serverTime(): Call<ServerTime>
}
