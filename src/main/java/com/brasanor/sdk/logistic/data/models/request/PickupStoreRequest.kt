package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName as c

/**
 * Pickup store query; every field defaults to null, so a caller can send a zipcode, coordinates,
 * or both.
 */
@Parcelize
data class PickupStoreRequest(
    @c("items") val items: List<ProductRequest>? = null,
    @c("zipcode") val zipcode: String? = null,
    @c("latitude") val latitude: Double? = null,
    @c("longitude") val longitude: Double? = null
) : Parcelable
