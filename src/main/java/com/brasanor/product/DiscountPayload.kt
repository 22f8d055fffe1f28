/*
 * Gson reads the three JSON keys into nullable fields; @Parcelize generates the Parcelable code,
 * and Serializable lets it travel that way too.
 */
package com.brasanor.product

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DiscountPayload(
    @SerializedName("type") val type: String? = null,
    @SerializedName("amount") val amount: Float? = null,
    @SerializedName("description") val description: String? = null
) : Serializable, Parcelable
