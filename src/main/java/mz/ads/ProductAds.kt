package mz.ads

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
data class ProductAds(@c("campaign_id") val campaignId: String? = null) : Serializable
