/*
 * Represents a single selectable filter option with an icon. It is written as five fields in
 * declaration order, and FilterItemModelCreator rebuilds it by reading that same order.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class FilterItemModel(
    val icon: String,
    override val id: String,
    override val isSelected: Boolean,
    override val label: String,
    override val type: String
) : FilterBaseItemModel {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemModel> = FilterItemModelCreator()
    }

    /**
     * Combines type and id, so type "brand" and id "42" give "brand:42"; it is recomputed on each
     * access and never parceled.
     */
    val key: String
        get() = "$type:$id"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        // Written as 1 or 0 between id and label; the reader treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(label)
        parcel.writeString(type)
    }

    class FilterItemModelCreator : Parcelable.Creator<FilterItemModel> {
        override fun createFromParcel(parcel: Parcel): FilterItemModel {
            return FilterItemModel(
                icon = parcel.readString()!!,
                id = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                label = parcel.readString()!!,
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
