/*
 * Parcels a category's id, name and list of Subcategory entries. It writes the two strings, then a
 * count followed by each entry, and reads them back in the same order.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val id: String?,
    val name: String?,
    val subcategories: List<Subcategory>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        ArrayList<Subcategory>().apply {
            // The count read here comes from writeToParcel. An empty list round-trips as a single
            // 0, and the entries keep their written order.
            repeat(parcel.readInt()) { add(Subcategory.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(subcategories.size)
        subcategories.forEach { subcategory -> subcategory.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
