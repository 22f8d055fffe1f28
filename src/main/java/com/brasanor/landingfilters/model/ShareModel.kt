/*
 * Wraps a single optional url written with writeString, which encodes null itself, so unlike the
 * other nullable models here no presence flag precedes it; readString returns null for a null url.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class ShareModel(
    val url: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareModel> = ShareModelCreator()
    }

    class ShareModelCreator : Parcelable.Creator<ShareModel> {
        override fun createFromParcel(parcel: Parcel): ShareModel {
            return ShareModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareModel?> {
            return arrayOfNulls(size)
        }
    }
}
