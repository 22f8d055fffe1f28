/*
 * Carries product items plus location fields (zipcode, latitude, longitude) under Gson keys; every
 * field is nullable and defaults to null.
 */
package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PickupStoreRequest(
    @SerializedName("items") val items: List<ProductRequest>? = null,
    @SerializedName("zipcode") val zipcode: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) : Parcelable
