/*
 * Describes a flat filter section whose values are FilterItemModel options, with no nesting and no
 * component type. Its scalars go into the Parcel first, followed by a count and each option's
 * record. FilterModelCreator reads them back in that order and hands each option to
 * FilterItemModel.CREATOR.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Narrowing values to List<FilterItemModel> satisfies FilterBaseModel's List<FilterBaseItemModel>
 * because Kotlin's read-only List is covariant.
 */
data class FilterModel(
    val btnShowMoreLabel: String,
    override val label: String,
    val selectedValuesCounter: Int,
    val maxDisplayItems: Int,
    val maxCharForLabel: Int,
    override val values: List<FilterItemModel>
) : FilterBaseModel {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = FilterModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btnShowMoreLabel)
        parcel.writeString(label)
        parcel.writeInt(selectedValuesCounter)
        parcel.writeInt(maxDisplayItems)
        parcel.writeInt(maxCharForLabel)
        // The count must come before the records, since the reader loops that many times; an empty
        // list writes 0 and nothing after it.
        parcel.writeInt(values.size)
        values.forEach { it.writeToParcel(parcel, flags) }
    }

    class FilterModelCreator : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            val btnShowMoreLabel = parcel.readString()!!
            val label = parcel.readString()!!
            val selectedValuesCounter = parcel.readInt()
            val maxDisplayItems = parcel.readInt()
            val maxCharForLabel = parcel.readInt()

            val valuesCount = parcel.readInt()
            val values = ArrayList<FilterItemModel>(valuesCount)
            repeat(valuesCount) {
                values.add(FilterItemModel.CREATOR.createFromParcel(parcel))
            }

            return FilterModel(
                btnShowMoreLabel = btnShowMoreLabel,
                label = label,
                selectedValuesCounter = selectedValuesCounter,
                maxDisplayItems = maxDisplayItems,
                maxCharForLabel = maxCharForLabel,
                values = values
            )
        }

        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
