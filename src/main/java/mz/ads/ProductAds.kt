/*
 * Gson fills campaignId from "campaign_id", and it stays null when that key is absent.
 */
package mz.ads

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProductAds(@SerializedName("campaign_id") val campaignId: String? = null) : Serializable
