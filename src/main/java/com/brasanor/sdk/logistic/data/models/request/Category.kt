/*
 * Category of a product request with an optional id and an optional sub_category, serialized by
 * Gson and Parcelable.
 */
package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Category(
    @SerializedName("sub_category") val subCategory: SubCategory?,
    @SerializedName("id") val id: String?
) : Parcelable
