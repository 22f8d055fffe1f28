/*
 * Carries an optional code and identification id that Gson maps to "code" and "identification_id",
 * and that can also move between Android components as a Parcelable. The two strings are written
 * and read back in one fixed order, so swapping either side silently swaps code and
 * identificationId.
 */
package com.brasanor.mlapp.account.otp.source.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtpValidateRequest(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("identification_id")
        val identificationId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Nulls go through writeString directly, with no separate flag.
            writeString(code)
            writeString(identificationId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpValidateRequest> = object : Parcelable.Creator<OtpValidateRequest> {
            override fun createFromParcel(parcel: Parcel): OtpValidateRequest {
                // Arguments are positional: the first string read becomes code and the second
                // becomes identificationId.
                return OtpValidateRequest(
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OtpValidateRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
