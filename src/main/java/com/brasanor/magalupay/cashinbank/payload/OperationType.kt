/*
 * Carries an optional title and description, mapped from JSON by Gson and parceled as two strings
 * in a fixed order.
 */
package com.brasanor.magalupay.cashinbank.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OperationType(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both values may be null, and Parcel.writeString accepts null while readString returns
        // it, so no presence flag is needed.
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<OperationType> {
        /**
         * Kotlin evaluates arguments left to right, so the first readString fills title and the
         * second fills description, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): OperationType =
            OperationType(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<OperationType?> = arrayOfNulls(size)
    }
}
