/*
 * Describes a category with an optional id, an optional name and an optional list of
 * subcategories, and parcels it. writeToParcel writes id, name, then a presence int (0 for null, 1
 * for present), then the size and each subcategory. The Parcel constructor reads these back in the
 * same order.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProductCategories(
    val id: String? = null,
    val name: String? = null,
    val subcategories: List<ProductSubcategories>? = null
): Parcelable {

    @Suppress("ComplexMethod")
    constructor(parcel: Parcel): this (
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { hasSubcategories ->
            if (hasSubcategories == 0) {
                null
            }
            else {
                // A size of 0 gives an empty list, not null, so an empty and a missing subcategory
                // list survive the round trip as different values.
                val arraySize = parcel.readInt()
                val arraySubcategories = ArrayList<ProductSubcategories>(arraySize)
                // When arraySize is 0 the range 0..-1 is empty and the loop does not run.
                for (i in 0..(arraySize - 1)) {
                    ProductSubcategories.CREATOR.createFromParcel(parcel).let { arraySubcategories.add(it) }
                }
                return@let arraySubcategories
            }
        }
    )

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (subcategories == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(subcategories.size)
            subcategories.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductCategories> {
        override fun createFromParcel(parcel: Parcel): ProductCategories = ProductCategories(parcel)
        override fun newArray(i: Int): Array<ProductCategories?>  = arrayOfNulls(i)
    }

}
