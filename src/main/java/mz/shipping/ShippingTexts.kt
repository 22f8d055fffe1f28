package mz.shipping

import com.google.gson.annotations.SerializedName

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** The texts the checkout review sends for one delivery option ("shipping_texts"). */
data class ShippingTexts(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
)
