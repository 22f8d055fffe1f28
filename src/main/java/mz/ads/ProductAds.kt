package mz.ads

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c

data class ProductAds(@c("campaign_id") val campaignId: String? = null) : Serializable
