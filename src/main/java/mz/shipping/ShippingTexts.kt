package mz.shipping

import com.google.gson.annotations.SerializedName

/** The texts the checkout review sends for one delivery option ("shipping_texts"). */
data class ShippingTexts(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
)
