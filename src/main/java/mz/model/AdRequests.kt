package mz.model

import com.google.gson.annotations.SerializedName

/** The stored clicks on sponsored products, sent in one batch. */
data class ClickRequest(
    val clicks: List<String>,
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("seller_id") val sellerId: String?,
    val platform: String,
    @SerializedName("access_token") val accessToken: String?
)

/** The stored visualizations of sponsored products, sent in one batch. */
data class VisualizationRequest(
    val visualizations: List<String>,
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("seller_id") val sellerId: String?,
    val platform: String,
    @SerializedName("access_token") val accessToken: String?
)

/** The ads proxy's clock, in milliseconds since the epoch. */
data class ServerTime(val time: Long?)
