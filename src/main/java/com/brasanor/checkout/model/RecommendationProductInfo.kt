/*
 * Holds one recommended product's title, identifiers, price, category data and list placement, and
 * lets it be carried either by Java serialization or by an Android Parcel. writeToParcel writes
 * all twelve properties in declaration order, and CREATOR.createFromParcel reads them back in
 * exactly that order. Because a Parcel holds no field names, adding, removing or reordering a
 * property means changing both methods together.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class RecommendationProductInfo(
    val title: String? = null,
    val sku: String? = null,
    val sellerId: String? = null,
    val price: Float = 0.0f,
    val brand: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val subcategoryId: String? = null,
    val subcategoryName: String? = null,
    val listName: String? = null,
    val isMainProduct: Boolean = false,
    val recommendationUrl: String? = null
): Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sku)
        parcel.writeString(sellerId)
        // The float sits between strings in the stream, so its write and read positions must line
        // up or every later string is read from the wrong offset.
        parcel.writeFloat(price)
        parcel.writeString(brand)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(subcategoryId)
        parcel.writeString(subcategoryName)
        parcel.writeString(listName)
        // The flag goes in as the int 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isMainProduct) 1 else 0)
        parcel.writeString(recommendationUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendationProductInfo> {
            override fun createFromParcel(`in`: Parcel): RecommendationProductInfo {
                return RecommendationProductInfo(
                    title = `in`.readString(),
                    sku = `in`.readString(),
                    sellerId = `in`.readString(),
                    price = `in`.readFloat(),
                    brand = `in`.readString(),
                    categoryId = `in`.readString(),
                    categoryName = `in`.readString(),
                    subcategoryId = `in`.readString(),
                    subcategoryName = `in`.readString(),
                    listName = `in`.readString(),
                    isMainProduct = `in`.readInt() != 0,
                    recommendationUrl = `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<RecommendationProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
