/*
 * Parcels two mutable, nullable text fields, text then textExposureTime. The parcel constructor
 * reads them back by position in that same order, so both sides must change together.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class IconRewardCashbackDetail(
    var text: String? = null,
    var textExposureTime: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Swapping these two writes without changing the constructor would silently swap the fields on
     * read, since both are plain strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textExposureTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IconRewardCashbackDetail> {
            override fun createFromParcel(parcel: Parcel): IconRewardCashbackDetail {
                return IconRewardCashbackDetail(parcel)
            }

            override fun newArray(size: Int): Array<IconRewardCashbackDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
