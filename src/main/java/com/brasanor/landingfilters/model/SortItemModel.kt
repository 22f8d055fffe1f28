/*
 * Holds one sort option (orientation, label, selected flag and type) and passes it between Android
 * components through a Parcel. writeToParcel and CREATOR must handle the four fields in the same
 * order, or the values land in the wrong properties.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class SortItemModel(val orientation: String,
                         val label: String,
                         val isSelected: Boolean,
                         val type: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orientation)
        out.writeString(label)
        // Parcel has no plain boolean writer here, so the flag is stored as an int, 1 for true and
        // 0 for false.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SortItemModel> {
            override fun createFromParcel(parcel: Parcel): SortItemModel {
                // Reading follows the write order (orientation, label, flag, type), and any
                // nonzero int counts as selected.
                return SortItemModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SortItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
