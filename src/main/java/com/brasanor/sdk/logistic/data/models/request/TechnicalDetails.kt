/*
 * Holds optional weight and dimension values for a logistics request and lets Android carry them
 * in a Parcel. writeToParcel writes them in the order weight, height, length, width, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.brasanor.sdk.logistic.data.models.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation supplies the serialized JSON key for each field.
 */
data class TechnicalDetails(

    @SerializedName("weight")
    val weight: Double?,

    @SerializedName("height")
    val height: Double?,

    @SerializedName("length")
    val length: Double?,

    @SerializedName("width")
    val width: Double?

) : Parcelable {

    /**
     * A null value writes only its flag, so weight 2.5 with the rest null writes 1, 2.5, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        parcel.apply {
            if (weight != null) {
                writeInt(1)
                writeDouble(weight)
            } else {
                writeInt(0)
            }
            if (height != null) {
                writeInt(1)
                writeDouble(height)
            } else {
                writeInt(0)
            }
            if (length != null) {
                writeInt(1)
                writeDouble(length)
            } else {
                writeInt(0)
            }
            if (width != null) {
                writeInt(1)
                writeDouble(width)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TechnicalDetails> {
        override fun createFromParcel(parcel: Parcel): TechnicalDetails {
            // Arguments are evaluated left to right, so each flag read is followed by its double,
            // and any nonzero flag counts as present.
            return TechnicalDetails(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<TechnicalDetails?> {
            // Every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
