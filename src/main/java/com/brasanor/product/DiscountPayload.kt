package com.brasanor.product

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c

@Parcelize
data class DiscountPayload(
    @c("type") val type: String? = null,
    @c("amount") val amount: Float? = null,
    @c("description") val description: String? = null
) : Serializable, Parcelable
