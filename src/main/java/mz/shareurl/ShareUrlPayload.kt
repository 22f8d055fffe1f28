package mz.shareurl

import com.google.gson.annotations.SerializedName

/** Answer of the reward program's share-URL request. */
data class ShareUrlPayload(@SerializedName("url") val url: String? = null)
