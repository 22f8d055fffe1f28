/*
 * A selectable labelled option that can nest further options. It is parcelled by hand as id,
 * label, a 1/0 selection flag and then a counted list of children, each written recursively. The
 * creator reads the same order back, so the tree is rebuilt depth-first.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class MappedFilterItem(
    val id: String,
    val label: String,
    var isSelected: Boolean,
    val subCategories: List<MappedFilterItem> = listOf(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(subCategories.size)
        subCategories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MappedFilterItem> = MappedFilterItemCreator()
    }

    class MappedFilterItemCreator : Parcelable.Creator<MappedFilterItem> {
        override fun createFromParcel(parcel: Parcel): MappedFilterItem {
            return MappedFilterItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                { val list = mutableListOf<MappedFilterItem>()
                    // Each child is read by this same creator, so recursion depth equals tree
                    // depth; a leaf is stored as a count of 0.
                    for (i in 0 until parcel.readInt()) {
                        val item = MappedFilterItem.CREATOR.createFromParcel(parcel)
                        list.add(item)
                }
                list }.invoke()
            )
        }

        override fun newArray(size: Int): Array<MappedFilterItem?> {
            return arrayOfNulls(size)
        }
    }
}
