/*
 * Holds an optional subcategory id and name and writes them to and reads them from an Android
 * Parcel in the same order, id then name. The constructor has no defaults, so direct callers must
 * pass both values, even when null.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class Subcategory(
        val id: String?,
        val name: String?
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

    companion object CREATOR : Parcelable.Creator<Subcategory> {
        override fun createFromParcel(parcel: Parcel): Subcategory {
            return Subcategory(parcel)
        }

        override fun newArray(size: Int): Array<Subcategory?> {
            return arrayOfNulls(size)
        }
    }
}
