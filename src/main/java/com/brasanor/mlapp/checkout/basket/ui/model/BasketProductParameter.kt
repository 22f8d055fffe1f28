/*
 * Carries product details for the basket screen across an intent as a Parcelable. writeToParcel
 * writes the ten fields in declaration order, and CREATOR reads them back positionally in that
 * same order.
 */
package com.brasanor.mlapp.checkout.basket.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BasketProductParameter(
    private val brand: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val priceForTracking: Float,
    val sellerId: String,
    val sku: String,
    val subcategoryId: String? = null,
    val subcategoryName: String? = null,
    val title: String? = null,
    val listName: String? = null
) : Parcelable {

    /**
     * Builds an instance from only sku, seller and price, and leaves every other optional field
     * null.
     */
    constructor(sku: String, sellerId: String, price: Float): this(
        sku = sku,
        sellerId = sellerId,
        priceForTracking = price
    )

    /**
     * Adding, removing or reordering a write here needs the same change in createFromParcel,
     * because fields are matched by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeFloat(priceForTracking)
        parcel.writeString(sellerId)
        parcel.writeString(sku)
        parcel.writeString(subcategoryId)
        parcel.writeString(subcategoryName)
        parcel.writeString(title)
        parcel.writeString(listName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketProductParameter> {
        override fun createFromParcel(parcel: Parcel): BasketProductParameter {
            // Arguments follow the primary constructor order, and the fifth and sixth reads are
            // sellerId and sku, which are non-null, so `!!` throws if either reads as null.
            return BasketProductParameter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to build typed arrays. Each slot starts as null.
         */
        override fun newArray(size: Int): Array<BasketProductParameter?> {
            return arrayOfNulls(size)
        }
    }
}
