/*
 * Models a one-time-code validation response that Gson fills from JSON through the SerializedName
 * keys, and lets it be passed through an Android Parcel. Each class writes its fields straight
 * into the shared parcel in a fixed order, and its CREATOR reads them back in exactly that order.
 * No lengths or field tags are written, so any change to one writer must be matched in the reader
 * of the same class. Nested objects are written by calling their own writeToParcel, and they are
 * rebuilt through their own CREATOR.
 */
package com.brasanor.mlapp.account.otp.source.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtpValidateResponse(
    @SerializedName("meta")val meta: Meta? = null,
    @SerializedName("validation")val validation: Validation? = null
) : Parcelable {

    /**
     * Returning 0 means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Meta writes inline into the same parcel, so its bytes sit directly after
            // the flag and before the validation flag.
            meta.writeToParcel(parcel, flags)
        }
        if (validation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validation.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OtpValidateResponse> {
        override fun createFromParcel(parcel: Parcel): OtpValidateResponse {
            // Kotlin evaluates arguments left to right, so the meta flag and body are consumed
            // before the validation flag, mirroring the write order.
            return OtpValidateResponse(
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Validation.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<OtpValidateResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Meta(
        @SerializedName("version")val version: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // No presence flag is written here because writeString encodes null itself, and
            // readString returns that null back.
            parcel.writeString(version)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel.readString())
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Validation(
        @SerializedName("countdown")val countdown: Long? = null,
        @SerializedName("identification_id")val identificationId: String? = null,
        @SerializedName("input_field")val inputField: InputField? = null,
        @SerializedName("retry_text")val retryText: String? = null,
        @SerializedName("text")val text: String? = null,
        @SerializedName("title")val title: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (countdown == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, countdown 30 with inputField null and all strings set writes 1,
                // 30L, identificationId, 0, retryText, text, title.
                parcel.writeLong(countdown)
            }
            // The strings need no flag because writeString stores null directly.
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
        }

        override fun describeContents(): Int {
            return 0
        }

        data class InputField(
            @SerializedName("input_length")val inputLength: Int? = null,
            @SerializedName("keyboard_type")val keyboardType: KeyboardType? = null
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (inputLength == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // For example, an inputLength of 6 is written as the flag 1 followed by 6, and
                    // a null inputLength is written as a single 0.
                    parcel.writeInt(inputLength)
                }
                if (keyboardType == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    keyboardType.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<InputField> {
                override fun createFromParcel(parcel: Parcel): InputField {
                    return InputField(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() != 0) KeyboardType.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<InputField?> {
                    return arrayOfNulls(size)
                }
            }
        }

        enum class KeyboardType : Parcelable {
            @SerializedName("number")
            NUMBER,

            @SerializedName("unknown")
            UNKNOWN;

            /**
             * The parcel stores the Kotlin constant name, such as NUMBER, not the lowercase JSON
             * value from SerializedName, which only Gson uses.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<KeyboardType> {
                override fun createFromParcel(parcel: Parcel): KeyboardType {
                    // The writer above always stores a non-null name, so the assertion holds for
                    // parcels produced by this enum, and valueOf needs the name to match a
                    // constant exactly.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<KeyboardType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Validation> {
            override fun createFromParcel(parcel: Parcel): Validation {
                // Read order mirrors writeToParcel: the countdown flag and long, the id, the input
                // field flag and body, then the three strings.
                return Validation(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) InputField.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Validation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
