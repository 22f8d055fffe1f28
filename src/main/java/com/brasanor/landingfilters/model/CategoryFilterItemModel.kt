/*
 * Models one entry of a category filter that can hold nested child entries, forming a tree.
 * writeToParcel writes the entry's own fields and then its children depth first.
 * CategoryFilterItemModelCreator rebuilds the tree by reading the same sequence, recursing through
 * CREATOR for each child. The read order must match the write order field for field, or later
 * fields are read from the wrong slots.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryFilterItemModel(
    val componentType: ComponentType,
    override val id: String,
    override val label: String,
    override val type: String,
    override val isSelected: Boolean,
    val values: List<CategoryFilterItemModel>
) : FilterBaseItemModel {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilterItemModel> = CategoryFilterItemModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        componentType.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(type)
        // Stored as 1 or 0; on read any non-zero int counts as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
        // The count prefix tells the reader how many nested entries follow; two leaf children, for
        // example, write 2, then each child's full record, each ending with its own count of 0.
        parcel.writeInt(values.size)
        values.forEach { it.writeToParcel(parcel, flags) }
    }

    class CategoryFilterItemModelCreator :
        Parcelable.Creator<CategoryFilterItemModel> {
        override fun createFromParcel(parcel: Parcel): CategoryFilterItemModel {
            val componentType = ComponentType.CREATOR.createFromParcel(parcel)
            val id = parcel.readString()!!
            val label = parcel.readString()!!
            val type = parcel.readString()!!
            val isSelected = parcel.readInt() != 0

            val valuesCount = parcel.readInt()
            val values = ArrayList<CategoryFilterItemModel>(valuesCount)
            repeat(valuesCount) {
                values.add(
                    CategoryFilterItemModel.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            return CategoryFilterItemModel(
                componentType = componentType,
                id = id,
                label = label,
                type = type,
                isSelected = isSelected,
                values = values
            )
        }

        override fun newArray(size: Int): Array<CategoryFilterItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
