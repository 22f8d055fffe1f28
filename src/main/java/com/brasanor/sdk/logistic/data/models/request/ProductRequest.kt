/*
 * Describes one product for a request. Seller, seller SKU, value and quantity are required, while
 * type, category, technical details and composition may be null. Composition nests further
 * ProductRequest entries.
 */
package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ProductRequest(
    @SerializedName("seller_id") val sellerId: String,
    @SerializedName("sku_seller") val skuSeller: String,
    @SerializedName("value") val value: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("composition") val composition: List<ProductRequest>?,
    @SerializedName("category") val category: Category?,
    @SerializedName("technical_details") val technicalDetails: TechnicalDetails?
) : Parcelable
