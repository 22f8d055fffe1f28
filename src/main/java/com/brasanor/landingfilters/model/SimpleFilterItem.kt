/*
 * Carries a filter option's id and label between Android components by writing both strings to a
 * Parcel and reading them back in the same order.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class SimpleFilterItem(val id: String, val label: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleFilterItem> {
            override fun createFromParcel(parcel: Parcel): SimpleFilterItem {
                // Fields are read in the order writeToParcel wrote them (id, then label), and a
                // null string read here throws.
                return SimpleFilterItem(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SimpleFilterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
