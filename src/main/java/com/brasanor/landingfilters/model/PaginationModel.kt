/*
 * Packs a page number and a record count as two ints, page first. The creator reads them in that
 * order, so swapping either side would silently exchange the values.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class PaginationModel(
    val page: Int,
    val records: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(records)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaginationModel> = PaginationModelCreator()
    }

    class PaginationModelCreator : Parcelable.Creator<PaginationModel> {
        override fun createFromParcel(parcel: Parcel): PaginationModel {
            // Argument order matches constructor order: the first readInt is page, the second is
            // records.
            return PaginationModel(
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PaginationModel?> {
            return arrayOfNulls(size)
        }
    }
}
