/*
 * Carries three optional strings that Gson maps to the JSON keys "origin", "type" and "value", and
 * that can also be passed between Android components as a Parcelable. writeToParcel and CREATOR
 * must handle the fields in the same order, or values come back under the wrong names.
 */
package com.brasanor.mlapp.account.otp.source.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtpChannelRequest(
        @SerializedName("origin")
        val origin: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("value")
        val value: String? = null
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // writeString accepts null, so a missing field needs no separate presence flag.
            writeString(origin)
            writeString(type)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpChannelRequest> = object : Parcelable.Creator<OtpChannelRequest> {
            override fun createFromParcel(parcel: Parcel): OtpChannelRequest {
                // Reads positionally in write order: origin, type, value.
                return OtpChannelRequest(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OtpChannelRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
