/*
 * Holds the optional id of a Category's sub_category, serialized by Gson and Parcelable.
 */
package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SubCategory(
    @SerializedName("id")
    val id: String?
) : Parcelable
