/*
 * Carries the channel-choice screen data (text, title, origin and a list of Channel options)
 * across a Parcel by hand. Each Channel writes three strings, and the outer model writes its own
 * three strings, then the option count, then each Channel inline. Every createFromParcel must read
 * fields in exactly the order they were written, and strings are read with !!, so a null where a
 * string was expected throws NullPointerException.
 */
package com.brasanor.mlapp.account.otp.models

import android.os.Parcel
import android.os.Parcelable

data class OtpChannelModel(
    val text: String,
    val title: String,
    val origin: String,
    val options: List<Channel>
) : Parcelable {
    data class Channel(
        val value: String,
        val descriptionText: String,
        val type: String
    ) : Parcelable {
        /**
         * Order is value, descriptionText, type; createFromParcel reads in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeString(descriptionText)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Channel> {
            /**
             * The properties are non-null, so strings written here are never null and the !! reads
             * hold for these parcels.
             */
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(
                    value = parcel.readString()!!,
                    descriptionText = parcel.readString()!!,
                    type = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(origin)
        // Option count first, then each option
        parcel.writeInt(options.size)
        // Options are written with no marker of their own, so the count alone tells the reader how
        // many three-string groups follow.
        options.forEach { option ->
            option.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpChannelModel> {
        override fun createFromParcel(parcel: Parcel): OtpChannelModel {
            return OtpChannelModel(
                text = parcel.readString()!!,
                title = parcel.readString()!!,
                origin = parcel.readString()!!,
                options = mutableListOf<Channel>().apply {
                    // Example: a count of 2 reads two Channels of three strings each; a count of 0
                    // gives an empty list.
                    repeat(parcel.readInt()) {
                        Channel.createFromParcel(parcel).also { add(it) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OtpChannelModel?> {
            return arrayOfNulls(size)
        }
    }
}
