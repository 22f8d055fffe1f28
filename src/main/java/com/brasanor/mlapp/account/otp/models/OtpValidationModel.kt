/*
 * Carries the validation step data across a Parcel: an optional countdown, id, input settings and
 * texts, plus a required channel and origin. Nullable Long and InputField values are preceded by
 * an int marker, while nullable strings are written directly because writeString and readString
 * carry null themselves. createFromParcel reads in exactly the write order: countdown,
 * identificationId, inputField, retryText, text, title, channel, origin; any field change must be
 * made on both sides.
 */
package com.brasanor.mlapp.account.otp.models

import android.os.Parcel
import android.os.Parcelable

data class OtpValidationModel(
    val countdown: Long?,
    val identificationId: String?,
    val inputField: InputField?,
    val retryText: String?,
    val text: String?,
    val title: String?,
    val channel: OtpChannelModel.Channel,
    val origin: String
) : Parcelable {
    data class InputField(
        val inputLength: Int? = null,
        val keyboardType: KeyboardType? = null
    ) : Parcelable {
        /**
         * Example: inputLength 6 and NUMBER writes 1, 6, 1, "NUMBER"; both null writes 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (inputLength == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(inputLength)
            }

            if (keyboardType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is written by name; valueOf on read throws IllegalArgumentException for
                // a name with no matching constant.
                parcel.writeString(keyboardType.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InputField> {
            override fun createFromParcel(parcel: Parcel): InputField {
                return InputField(
                    inputLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                    keyboardType = if (parcel.readInt() == 0) null else KeyboardType.valueOf(
                        parcel.readString()!!
                    )
                )
            }

            override fun newArray(size: Int): Array<InputField?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class KeyboardType {
        NUMBER,
        UNKNOWN
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker tells the reader whether the nullable value follows
        if (countdown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: countdown 30 writes 1 then 30; null writes only 0.
            parcel.writeLong(countdown)
        }

        parcel.writeString(identificationId)

        if (inputField == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inputField.writeToParcel(parcel, flags)
        }

        parcel.writeString(retryText)
        parcel.writeString(text)
        parcel.writeString(title)
        // The channel is non-null, so it goes inline with no marker.
        channel.writeToParcel(parcel, flags)
        parcel.writeString(origin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpValidationModel> {
        override fun createFromParcel(parcel: Parcel): OtpValidationModel {
            return OtpValidationModel(
                countdown = if (parcel.readInt() == 0) null else parcel.readLong(),
                identificationId = parcel.readString(),
                inputField = if (parcel.readInt() == 0) null else InputField.createFromParcel(parcel),
                retryText = parcel.readString(),
                text = parcel.readString(),
                title = parcel.readString(),
                channel = OtpChannelModel.Channel.createFromParcel(parcel),
                origin = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OtpValidationModel?> {
            return arrayOfNulls(size)
        }
    }
}
