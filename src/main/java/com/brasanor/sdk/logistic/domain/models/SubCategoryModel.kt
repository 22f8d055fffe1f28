/*
 * Wraps a single nullable subcategory id and round-trips it through an Android Parcel as one
 * string. CategoryModel nests this payload after its presence marker.
 */
package com.brasanor.sdk.logistic.domain.models

import android.os.Parcel
import android.os.Parcelable

data class SubCategoryModel(
    val id: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null id is written and read back as null by the Parcel string calls, so no marker is
     * needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class SubCategoryCreator : Parcelable.Creator<SubCategoryModel> {
        override fun createFromParcel(inParcel: Parcel): SubCategoryModel {
            return SubCategoryModel(
                inParcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubCategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategoryModel> = SubCategoryCreator()
    }
}
