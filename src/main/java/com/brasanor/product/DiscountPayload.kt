package com.brasanor.product

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
@Parcelize
data class DiscountPayload(
    @c("type") val type: String? = null,
    @c("amount") val amount: Float? = null,
    @c("description") val description: String? = null
) : Serializable, Parcelable
