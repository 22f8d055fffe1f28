/*
 * Holds a category id and an optional nested subcategory, and moves both through an Android
 * Parcel. writeToParcel and CategoryCreator must keep the same field order so that the creator can
 * rebuild the category.
 */
package com.brasanor.sdk.logistic.domain.models

import android.os.Parcel
import android.os.Parcelable

data class CategoryModel(
    val subCategory: SubCategoryModel?,
    val id: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 1 or 0 marker comes before the subcategory so the reader knows whether its bytes
        // follow. The id is written after the marker in both cases.
        if (subCategory != null) {
            dest.writeInt(1)
            subCategory.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        dest.writeString(id)
    }

    class CategoryCreator : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(inParcel: Parcel): CategoryModel {
            return CategoryModel(
                if (inParcel.readInt() != 0) {
                    SubCategoryModel.CREATOR.createFromParcel(inParcel)
                } else null, inParcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModel> = CategoryCreator()
    }
}
