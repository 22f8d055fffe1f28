/*
 * Carries a gift variation's SKU, seller, price, optional dimensions and optional category list
 * across Android parcels. The three strings go first, then each nullable nested value behind a 0/1
 * presence flag, and the category list also carries its size. createFromParcel reads in exactly
 * that order, so both methods must change together.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailVariationGift(val sku: String? = null,
                                      val seller: String? = null,
                                      val price: String? = null,
                                      val dimensions: ProductDimensions? = null,
                                      val categories: List<ProductCategories>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sku)
        dest.writeString(seller)
        dest.writeString(price)
        if (dimensions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dimensions.writeToParcel(dest, flags)
        }
        // A null list writes only 0, while an empty list writes 1 then size 0, so null and empty
        // survive as distinct values.
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailVariationGift> {
        override fun createFromParcel(parcel: Parcel): ProductDetailVariationGift {
            // Constructor arguments are evaluated left to right, which keeps each read aligned
            // with the write order.
            return ProductDetailVariationGift(parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else ProductDimensions.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.run {
                        // Reads the count written after the presence flag, then builds that many
                        // categories by consuming the parcel in sequence.
                        val size = readInt()
                        List(size) { ProductCategories.CREATOR.createFromParcel(parcel) }
                    }
            )
        }

        override fun newArray(size: Int): Array<ProductDetailVariationGift?> {
            return arrayOfNulls(size)
        }
    }
}
