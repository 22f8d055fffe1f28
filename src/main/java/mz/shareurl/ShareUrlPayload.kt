package mz.shareurl

import com.google.gson.annotations.SerializedName

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** Answer of the reward program's share-URL request. */
data class ShareUrlPayload(@SerializedName("url") val url: String? = null)
