/*
 * Holds an optional subcategory id and name, both defaulting to null, and round-trips them through
 * an Android Parcel; the Parcel constructor reads the two strings in the order writeToParcel
 * writes them, so reordering either side would swap id and name.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ProductSubcategories(
        val id: String? = null,
        val name: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSubcategories> {
        override fun newArray(size: Int): Array<ProductSubcategories?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProductSubcategories {
            return ProductSubcategories(parcel)
        }
    }
}
