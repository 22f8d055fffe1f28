/*
 * Carries one nullable string that Gson reads from the sac_phone key. It writes and reads that
 * single string so the object can be passed through a Parcel.
 */
package com.brasanor.magalupay.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("sac_phone") val sacPhone: String? = null
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sacPhone)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Details> = DetailsCreator()
    }

    class DetailsCreator :  Parcelable.Creator<Details> {
        /**
         * Reads back the one string that writeToParcel wrote. A null written there comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Details = Details(parcel.readString())

        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
    }
}
