package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName as c

/**
 * One item sent for logistics lookup; composition nests further ProductRequest entries, and value
 * is a string, not a number.
 */
@Parcelize
data class ProductRequest(
    @c("seller_id") val sellerId: String,
    @c("sku_seller") val skuSeller: String,
    @c("value") val value: String,
    @c("quantity") val quantity: Int,
    @c("type") val type: String?,
    @c("composition") val composition: List<ProductRequest>?,
    @c("category") val category: Category?,
    @c("technical_details") val technicalDetails: TechnicalDetails?
) : Parcelable
