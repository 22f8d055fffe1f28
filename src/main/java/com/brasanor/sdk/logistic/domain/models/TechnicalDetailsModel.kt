/*
 * Holds four optional dimensions (weight, height, length and width) and moves them through an
 * Android Parcel. Each value is written as a 1 or 0 marker, followed by a double only when the
 * value is present. The creator reads the four pairs back in the same order.
 */
package com.brasanor.sdk.logistic.domain.models

import android.os.Parcel
import android.os.Parcelable

data class TechnicalDetailsModel(
    val weight: Double?,
    val height: Double?,
    val length: Double?,
    val width: Double?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field is a marker plus an optional double: weight 2.5 with the other three null
        // encodes as 1, 2.5, 0, 0, 0.
        if (weight != null) {
            dest.writeInt(1)
            dest.writeDouble(weight)
        } else dest.writeInt(0)
        if (height != null) {
            dest.writeInt(1)
            dest.writeDouble(height)
        } else dest.writeInt(0)
        if (length != null) {
            dest.writeInt(1)
            dest.writeDouble(length)
        } else dest.writeInt(0)
        if (width != null) {
            dest.writeInt(1)
            dest.writeDouble(width)
        } else dest.writeInt(0)
    }

    class TechnicalDetailsCreator : Parcelable.Creator<TechnicalDetailsModel> {
        override fun createFromParcel(inParcel: Parcel): TechnicalDetailsModel {
            return TechnicalDetailsModel(
                if (inParcel.readInt() != 0) {
                    inParcel.readDouble()
                } else null,
                if (inParcel.readInt() != 0) {
                    inParcel.readDouble()
                } else null,
                if (inParcel.readInt() != 0) {
                    inParcel.readDouble()
                } else null,
                if (inParcel.readInt() != 0) {
                    inParcel.readDouble()
                } else null
            )
        }

        override fun newArray(size: Int): Array<TechnicalDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechnicalDetailsModel> = TechnicalDetailsCreator()
    }
}
