/*
 * A label with a list of FilterItemModel values, written as the label, the list size, then each
 * item's own payload; the creator reads them back in that order.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class QuickFiltersModel(
    val label: String,
    val values: List<FilterItemModel>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickFiltersModel> = QuickFiltersModelCreator()
    }

    class QuickFiltersModelCreator : Parcelable.Creator<QuickFiltersModel> {
        override fun createFromParcel(parcel: Parcel): QuickFiltersModel {
            return QuickFiltersModel(
                parcel.readString()!!,
                { val list = mutableListOf<FilterItemModel>()
                    // readInt runs once when the range is built, so with a stored count of 3
                    // exactly three FilterItemModel payloads are consumed; an empty list writes
                    // just 0 and reads back as an empty list.
                    for (i in 0 until parcel.readInt()) {
                        val item = FilterItemModel.CREATOR.createFromParcel(parcel)
                        list.add(item)
                }
                list }.invoke(),
            )
        }

        override fun newArray(size: Int): Array<QuickFiltersModel?> {
            return arrayOfNulls(size)
        }
    }
}
