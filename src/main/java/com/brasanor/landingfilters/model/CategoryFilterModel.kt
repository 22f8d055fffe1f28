/*
 * Describes a category filter section made of display settings and a list of
 * CategoryFilterItemModel entries. It writes its scalars, then a count, then each entry's full
 * record. CategoryFilterModelCreator reads them back in that order and hands each entry to
 * CategoryFilterItemModel.CREATOR, which in turn recurses into nested children.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryFilterModel(
    val btnShowMoreLabel: String,
    override val label: String,
    val componentType: ComponentType,
    val selectedValuesCounter: Int,
    val maxDisplayItems: Int,
    val maxCharForLabel: Int,
    override val values: List<CategoryFilterItemModel>
) : FilterBaseModel {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilterModel> = CategoryFilterModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btnShowMoreLabel)
        parcel.writeString(label)
        // componentType sits third here but first in CategoryFilterItemModel, so each creator must
        // mirror its own class's layout rather than a shared one.
        componentType.writeToParcel(parcel, flags)
        // Passed through as given; nothing here recomputes it from values, so it need not match
        // the number of selected entries.
        parcel.writeInt(selectedValuesCounter)
        parcel.writeInt(maxDisplayItems)
        parcel.writeInt(maxCharForLabel)
        parcel.writeInt(values.size)
        values.forEach { it.writeToParcel(parcel, flags) }
    }

    class CategoryFilterModelCreator : Parcelable.Creator<CategoryFilterModel> {
        override fun createFromParcel(parcel: Parcel): CategoryFilterModel {
            val btnShowMoreLabel = parcel.readString()!!
            val label = parcel.readString()!!
            val componentType = ComponentType.CREATOR.createFromParcel(parcel)
            val selectedValuesCounter = parcel.readInt()
            val maxDisplayItems = parcel.readInt()
            val maxCharForLabel = parcel.readInt()

            val valuesCount = parcel.readInt()
            // valuesCount only presizes the list; a count of 0 gives an empty list and no entry
            // reads.
            val values = ArrayList<CategoryFilterItemModel>(valuesCount)
            repeat(valuesCount) {
                values.add(CategoryFilterItemModel.CREATOR.createFromParcel(parcel))
            }

            return CategoryFilterModel(
                btnShowMoreLabel = btnShowMoreLabel,
                label = label,
                componentType = componentType,
                selectedValuesCounter = selectedValuesCounter,
                maxDisplayItems = maxDisplayItems,
                maxCharForLabel = maxCharForLabel,
                values = values
            )
        }

        override fun newArray(size: Int): Array<CategoryFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
